@file:Suppress("ClassName")

package t1

typealias s_2 = androidx.compose.ui.focus.FocusRequester
