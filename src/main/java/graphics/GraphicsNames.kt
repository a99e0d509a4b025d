// Made-up readable names for androidx.compose.ui.graphics classes.
package graphics

typealias Canvas = androidx.compose.ui.graphics.Canvas
