@file:Suppress("ClassName")

// androidx.compose.ui.layout types under their shortened names.
package m2

import androidx.compose.ui.layout.onGloballyPositioned

typealias s0_2 = androidx.compose.ui.layout.MeasureScope
typealias d1_2 = androidx.compose.ui.layout.Placeable
typealias c1 = androidx.compose.ui.layout.Placeable.PlacementScope
typealias w_2 = androidx.compose.ui.layout.LayoutCoordinates
typealias p0 = androidx.compose.ui.layout.Measurable
typealias q0 = androidx.compose.ui.layout.MeasurePolicy

/** ContentScale.Companion: b = Fit (the image preview's scale). */
object i_2 {
    @JvmField
    val b: androidx.compose.ui.layout.ContentScale = androidx.compose.ui.layout.ContentScale.Fit
}

/** IntrinsicMeasurable: d / Y / c0 / d0 are max height, max width, min height, min width (R8's names in the order of the real ones). */
typealias q_2 = androidx.compose.ui.layout.IntrinsicMeasurable

fun androidx.compose.ui.layout.IntrinsicMeasurable.d(width: Int): Int = maxIntrinsicHeight(width)
fun androidx.compose.ui.layout.IntrinsicMeasurable.Y(height: Int): Int = maxIntrinsicWidth(height)
fun androidx.compose.ui.layout.IntrinsicMeasurable.c0(width: Int): Int = minIntrinsicHeight(width)
fun androidx.compose.ui.layout.IntrinsicMeasurable.d0(height: Int): Int = minIntrinsicWidth(height)

/** OnGloballyPositionedModifierKt: l(modifier, onPlaced) = modifier.onGloballyPositioned(onPlaced). */
object z_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun l(modifier: androidx.compose.ui.Modifier, onPlaced: Function1<*, *>): androidx.compose.ui.Modifier =
        modifier.onGloballyPositioned { (onPlaced as (Any?) -> Any?)(it) }
}
