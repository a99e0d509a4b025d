@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE")

package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A two-argument lambda class R8 merged; app/util/ComposeUtils.kt builds its kind 24, a vertical
 * grid's column sizes and positions for the constraints it is measured in (the width must be
 * bounded): the columns split the width less the spacing, and the arrangement places them.
 */
class ActionProxy(
    private val columns: GridCells,
    private val kind: Int,
    private val horizontalArrangement: Arrangement.Horizontal?,
) : (Density, Constraints) -> LazyGridSlots {
    override fun invoke(density: Density, constraints: Constraints): LazyGridSlots {
        require(kind == 24) { "ActionProxy kind $kind" }
        require(constraints.maxWidth != Constraints.Infinity) { "LazyVerticalGrid's width should be bound by parent." }
        val gridWidth = constraints.maxWidth
        val horizontalArrangement = requireNotNull(horizontalArrangement)
        val sizes = with(columns) {
            density.calculateCrossAxisCellSizes(gridWidth, with(density) { horizontalArrangement.spacing.roundToPx() })
        }.toIntArray()
        val positions = IntArray(sizes.size)
        with(horizontalArrangement) { density.arrange(gridWidth, sizes, LayoutDirection.Ltr, positions) }
        return LazyGridSlots(sizes, positions)
    }
}
