@file:Suppress("ClassName")

// R8-shortened names of androidx.compose.ui.text.style (text alignment), for ComposeContentLambda.
package k3

import androidx.compose.ui.text.style.TextAlign

/** TextAlign(value): 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End; anything else Unspecified. */
fun k_2(value: Int): TextAlign = TextAlign.values().getOrElse(value - 1) { TextAlign.Unspecified }
