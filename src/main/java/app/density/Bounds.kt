package app.density

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/** A layout's bounds in its window, clipped by its parents (the flag: this ui's boundsInWindow always clips). */
object Bounds {
    @JvmStatic
    fun compute(coordinates: LayoutCoordinates, @Suppress("UNUSED_PARAMETER") clipBounds: Boolean): Rect =
        coordinates.boundsInWindow()
}
