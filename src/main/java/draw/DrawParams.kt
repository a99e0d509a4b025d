/*
 * Holds the mutable density, layout direction, canvas and size a draw scope reads while drawing.
 */
package draw

import app.density.Density
import app.density.LayoutDirection
import geometry.Size
import graphics.Canvas

data class DrawParams(
    var density: Density,
    var layoutDirection: LayoutDirection,
    var canvas: Canvas,
    var size: Size
)
