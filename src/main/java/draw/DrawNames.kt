// Made-up readable name for the draw scope the recovered code draws into.
package draw

typealias ComposeContentState = androidx.compose.ui.graphics.drawscope.DrawScope
