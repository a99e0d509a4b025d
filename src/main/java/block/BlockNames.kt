// Made-up readable name for a graphics-layer block.
package block

typealias DrawBlock = androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit
