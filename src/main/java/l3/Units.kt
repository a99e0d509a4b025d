@file:Suppress("ClassName")

// androidx.compose.ui.unit types under their shortened names.
package l3

typealias a_2 = androidx.compose.ui.unit.Constraints
typealias c_2 = androidx.compose.ui.unit.Density
typealias n_2 = androidx.compose.ui.unit.LayoutDirection
