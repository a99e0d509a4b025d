// Made-up readable name: the layout coordinates a backdrop is drawn for (null when not known).
package input

typealias PointerEvent = androidx.compose.ui.layout.LayoutCoordinates?
