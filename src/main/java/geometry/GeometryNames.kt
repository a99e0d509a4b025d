// Made-up readable names for androidx.compose.ui.geometry classes.
package geometry

typealias Size = androidx.compose.ui.geometry.Size

typealias Bounds = androidx.compose.ui.geometry.Rect
