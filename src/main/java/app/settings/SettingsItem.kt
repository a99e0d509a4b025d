package app.settings

import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import app.backdrop.astroColors

/** A settings row's value slider (0 to 1): [onValueChange] while dragging, [onValueChangeFinished] on release. */
@Composable
fun valueItem(value: Float, onValueChange: (Float) -> Unit, onValueChangeFinished: () -> Unit) {
    val colors = astroColors()
    Slider(
        value, onValueChange, onValueChangeFinished = onValueChangeFinished,
        colors = SliderDefaults.colors(thumbColor = colors.accent, activeTrackColor = colors.accent),
    )
}
