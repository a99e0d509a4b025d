// Shortened members of the layout types (MeasureScope, Measurable, Placeable, Constraints) that
// the recovered measure lambdas call; they sit here because those files import x0.*.
package x0

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** roundToPx(Dp), the Dp passed as its float. */
fun Density.roundToPx_0680j_4(dp: Float): Int = dp.dp.roundToPx()

/** The constraints themselves (R8 passed their packed value). */
val Constraints.a: Constraints get() = this

/** measure(constraints). */
fun Measurable.c(constraints: Constraints): Placeable = measure(constraints)

/** width and height. */
val Placeable.b: Int get() = width
val Placeable.i: Int get() = height

/** layout(width, height, alignmentLines, placementBlock). */
fun MeasureScope.U(width: Int, height: Int, alignmentLines: Map<AlignmentLine, Int>, placementBlock: (Placeable.PlacementScope) -> Unit): MeasureResult =
    layout(width, height, alignmentLines) { placementBlock(this) }

/** TextSelectionColors.handleColor (packed). */
val androidx.compose.foundation.text.selection.TextSelectionColors.a: Long get() = handleColor.value.toLong()


/** layout(...) with the empty map R8 passed raw (k7.t_2.b). */
@Suppress("UNCHECKED_CAST")
@JvmName("URaw")
fun MeasureScope.U(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: (Placeable.PlacementScope) -> Unit): MeasureResult =
    U(width, height, alignmentLines as Map<AlignmentLine, Int>, placementBlock)
