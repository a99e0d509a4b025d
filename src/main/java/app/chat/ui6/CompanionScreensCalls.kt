@file:Suppress("FunctionName")

package app.chat.ui6

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import app.chat.ui5.composeWith
import com.skydoves.cloudy.Sky

/** CompanionScreensKt's composables under the class name Kotlin callers give it (a file's facade can't be named from Kotlin). */
object CompanionScreensCalls {
    /** A page title between 返回 ([onBack]) and 编辑 ([onEdit]) (ChatComposeLambda kind 4, which nothing composes; [onRename] is not called). */
    @JvmStatic
    fun CompanionHeader(title: String, onBack: Function0<*>, onRename: Function1<*, *>, onEdit: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) {
            val colors = astroColors()
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onBack.invoke() }) { Text("返回", color = colors.accent) }
                Text(title, Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                TextButton(onClick = { onEdit.invoke() }) { Text("编辑", color = colors.accent) }
            }
        }

    @JvmStatic
    fun SkyBackground(sky: Sky, shape: RoundedCornerShape, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) =
        app.chat.ui6.SkyBackground(sky, shape, modifier, content, composer, changed)
}
