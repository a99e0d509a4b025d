package buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors

/**
 * The label of an image route test button: a spinner while [busy], else 测风景 (variant 14) or
 * 测人物 (any other variant). The same content as SettingsSlotContent's variants 14 and 15
 * (app/chat/ui/SettingsSection.kt, not in the build yet).
 */
@Composable
fun RouteTestButtonLabel(colors: AstroColors, busy: MutableState<Boolean>, variant: Int) {
    if (busy.value) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = colors.accent, strokeWidth = 2.dp)
    } else {
        Text(if (variant == 14) "测风景" else "测人物")
    }
}
