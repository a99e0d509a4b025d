// Made-up readable names for androidx.compose.ui.graphics classes.
package graphics

typealias Canvas = androidx.compose.ui.graphics.Canvas

typealias AndroidPaint = androidx.compose.ui.graphics.AndroidPaint
typealias Brush = androidx.compose.ui.graphics.Brush
typealias Color = androidx.compose.ui.graphics.Color
typealias ColorFilter = androidx.compose.ui.graphics.ColorFilter
typealias ImageBitmap = androidx.compose.ui.graphics.ImageBitmap
/** The colour filter an image is drawn with (draw/CanvasDrawScope.kt's drawFilteredImage). */
typealias ImageColorFilter = androidx.compose.ui.graphics.ColorFilter
typealias Paint = androidx.compose.ui.graphics.Paint
typealias Path = androidx.compose.ui.graphics.Path

/** A new Compose paint over a new framework paint. */
fun createAndroidPaint(): AndroidPaint = AndroidPaint()
