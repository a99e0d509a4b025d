package layout

import androidx.compose.ui.unit.Constraints

/** Constraints.fitPrioritizingWidth, packed (the value class unboxed). */
object LimitBuilder {
    @JvmStatic fun fit(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        LayoutInternals.fitPrioritizingWidth(minWidth, maxWidth, minHeight, maxHeight)
}

/** Constraints.fitPrioritizingWidth under a name Java can call (it returns the packed Long there). */
@JvmName("fitPacked")
fun fitConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints =
    Constraints.fitPrioritizingWidth(minWidth, maxWidth, minHeight, maxHeight)
