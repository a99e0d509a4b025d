// DrawScope.drawContext (A) and its canvas (q) under their shortened names.
package x1

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope

fun DrawScope.A(): DrawContext = drawContext
fun DrawContext.q(): Canvas = canvas
