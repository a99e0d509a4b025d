@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// ui's graphics layer under the made-up name app/util/ComposeUtils.kt's saveStateTo (drawLayer as
// R8 inlined it) uses: the layer draws into the scope's canvas under the scope's own layer.
package app.vision

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer

typealias SavedStateWriter = GraphicsLayer

fun GraphicsLayer.write(canvas: Canvas, parentLayer: GraphicsLayer?) = draw(canvas, parentLayer)

fun DrawScope.context(): DrawContext = drawContext
fun DrawContext.target(): Canvas = canvas
val DrawContext.parent: GraphicsLayer? get() = graphicsLayer
