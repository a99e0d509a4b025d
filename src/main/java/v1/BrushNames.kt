// The names app/style/BrushStyle.kt (ui-text's BrushStyle copy) gives the graphics types.
package v1

typealias Brush = androidx.compose.ui.graphics.ShaderBrush
typealias BrushBase = androidx.compose.ui.graphics.Brush
typealias Color = androidx.compose.ui.graphics.Color
