// Made-up readable name for the runtime's Density.
package app.density

typealias Density = androidx.compose.ui.unit.Density

typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
