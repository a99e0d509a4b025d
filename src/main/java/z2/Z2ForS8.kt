@file:Suppress("ClassName", "FunctionName")

// TextRange members under their shortened names (ComposeContentLambda kind 0).
package z2

import androidx.compose.ui.text.TextRange

/** TextRange.collapsed, called as the static l0_2.c(range). */
fun TextRange.Companion.c(range: TextRange): Boolean = range.collapsed

/** Boxing a TextRange (a no-op on the Kotlin side). */
fun l0_2(range: TextRange): TextRange = range
