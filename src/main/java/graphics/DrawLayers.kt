package graphics

/** Compose's graphics layer. */
typealias DrawLayer = androidx.compose.ui.graphics.layer.GraphicsLayer

/** Compose's painter of an ImageBitmap. */
typealias ImageBitmapPainter = androidx.compose.ui.graphics.painter.BitmapPainter
