package app.chat.ui5

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import kotlinx.coroutines.CoroutineScope

/**
 * SkyContent kind 1's card, written from that call (nothing in the first commit builds kind 1):
 * [title] over [subtitle] and, while [enabled] holds true, a picture to pick through [fileChooser].
 */
@Suppress("UNUSED_PARAMETER")
class ProfileContent(
    val title: String, val colors: AstroColors, val subtitle: String, val context: Context, val scope: CoroutineScope,
    val fileChooser: ActivityResultLauncher<String>, val enabled: MutableState<Any?>, val drawer: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(boxScope: Any?, composer: Any?, changed: Any?): Any? = composeWith(composer as Composer) {
        Column(Modifier.padding(16.dp)) {
            Text(title, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, color = colors.textSecondary)
            if (enabled.value == true) TextButton(onClick = { fileChooser.launch("image/*") }) { Text("选择图片", color = colors.accent) }
        }
    }
}
