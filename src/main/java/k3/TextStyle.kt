@file:Suppress("ClassName")

// R8-shortened names of androidx.compose.ui.text.style (text alignment), for ComposeContentLambda.
package k3

import androidx.compose.ui.text.style.TextAlign

/** TextAlign(value): 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End; anything else Unspecified. */
fun k_2(value: Int): TextAlign = TextAlign.values().getOrElse(value - 1) { TextAlign.Unspecified }

/** TextDecoration from its mask: 1 underline, 2 line-through. */
fun l_2(mask: Int): androidx.compose.ui.text.style.TextDecoration = androidx.compose.ui.text.style.TextDecoration.combine(
    listOfNotNull(
        androidx.compose.ui.text.style.TextDecoration.Underline.takeIf { mask and 1 != 0 },
        androidx.compose.ui.text.style.TextDecoration.LineThrough.takeIf { mask and 2 != 0 },
    ),
)

/** TextGeometricTransform(scaleX, skewX). */
fun p_2(scaleX: Float, skewX: Float) = androidx.compose.ui.text.style.TextGeometricTransform(scaleX, skewX)

/** TextIndent(firstLine, restLine). */
fun q_2(firstLine: androidx.compose.ui.unit.TextUnit, restLine: androidx.compose.ui.unit.TextUnit) = androidx.compose.ui.text.style.TextIndent(firstLine, restLine)

/** BaselineShift(multiplier). */
fun a_2(multiplier: Float) = androidx.compose.ui.text.style.BaselineShift(multiplier)
