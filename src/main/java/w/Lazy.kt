@file:Suppress("ClassName")

package w

typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
typealias s_2 = androidx.compose.foundation.lazy.LazyListState
