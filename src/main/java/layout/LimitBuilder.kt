@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package layout

import androidx.compose.ui.unit.Constraints

/** Constraints.fitPrioritizingWidth, packed (the value class unboxed). */
object LimitBuilder {
    @JvmStatic fun fit(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        Constraints.fitPrioritizingWidth(minWidth, maxWidth, minHeight, maxHeight).value
}
