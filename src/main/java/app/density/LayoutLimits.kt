package app.density

import androidx.compose.ui.unit.Constraints

/** Constraints' getters on the packed value (the value class unboxed). */
object LayoutLimits {
    @JvmStatic fun hasBoundedWidth(packed: Long): Boolean = Constraints(packed).hasBoundedWidth
    @JvmStatic fun minWidth(packed: Long): Int = Constraints(packed).minWidth
    @JvmStatic fun maxWidth(packed: Long): Int = Constraints(packed).maxWidth
    @JvmStatic fun maxHeight(packed: Long): Int = Constraints(packed).maxHeight
}
