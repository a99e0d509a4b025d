/*
 * Wraps a Brush as ui-text's internal foreground style, reached by suppressing visibility checks:
 * brush returns the wrapped value unchanged, alpha is stored as given, and color is always
 * Unspecified.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.style

import v1.Brush
import v1.BrushBase
import v1.Color

/** ui-text's internal TextForegroundStyle, which this copy of its BrushStyle implements. */
typealias BrushStyleSpec = androidx.compose.ui.text.style.TextForegroundStyle

data class BrushStyle(
    val value: Brush,
    override val alpha: Float
) : BrushStyleSpec {
    override val brush: BrushBase
        get() = value

    override val color: Color
        get() = Color.Unspecified
}
