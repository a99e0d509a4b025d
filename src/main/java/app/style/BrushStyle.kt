package app.style

import v1.Brush
import v1.BrushBase
import v1.Color

data class BrushStyle(
    val value: Brush,
    override val alpha: Float
) : BrushStyleSpec {
    override val brush: BrushBase
        get() = value

    /**
     * Always returns Color.Unspecified; the wrapped brush is the only paint source.
     */
    override fun getColor(): Color {
        return Color.Unspecified
    }
}
