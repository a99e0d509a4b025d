/*
 * Renames the focus requester and focus state types, and reads isFocused as a().
 */
@file:Suppress("ClassName")

package t1

typealias s_2 = androidx.compose.ui.focus.FocusRequester

/** FocusState; a = isFocused. */
typealias x_2 = androidx.compose.ui.focus.FocusState
fun androidx.compose.ui.focus.FocusState.a(): Boolean = isFocused
