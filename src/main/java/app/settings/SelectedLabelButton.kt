/*
 * Shows the label in the accent colour when it equals the selected value, otherwise in the
 * secondary colour. A null selection matches no label, so every label then shows as unselected.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.backdrop.AstroColors

@Composable
internal fun RowScope.SelectedLabelButton(
    label: String,
    palette: AstroColors,
    selectedState: MutableState<String?>,
) {
    val isSelected = selectedState.value == label
    Text(
        text = label,
        color = if (isSelected) palette.accent else palette.textSecondary,
    )
}
