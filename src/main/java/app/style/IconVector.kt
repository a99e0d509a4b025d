@file:Suppress("FunctionName")

package app.style

import androidx.compose.ui.text.style.TextAlign

/** TextAlign by its value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End), as the profile header's greeting is aligned. */
fun IconVector(value: Int): TextAlign =
    listOf(TextAlign.Left, TextAlign.Right, TextAlign.Center, TextAlign.Justify, TextAlign.Start, TextAlign.End)[value - 1]
