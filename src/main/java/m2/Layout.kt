@file:Suppress("ClassName")

// androidx.compose.ui.layout types under their shortened names.
package m2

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
