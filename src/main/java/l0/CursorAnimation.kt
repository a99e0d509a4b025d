@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Foundation's text cursor animation under its shortened name (ComposeContentLambda kind 0).
package l0

/** CursorAnimationState(animate): the cursor's alpha, blinking while animate is true. */
typealias g_2 = androidx.compose.foundation.text.input.internal.CursorAnimationState
