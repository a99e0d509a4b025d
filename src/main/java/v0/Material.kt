@file:Suppress("ClassName")

// material3 types under their shortened names (package v0).
package v0

/** The pull-to-refresh state, whose saver keeps its distance fraction. */
typealias s_2 = androidx.compose.material3.pulltorefresh.PullToRefreshState
