package panel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.Backdrop
import app.backdrop.astroColors
import app.chat.ui5.composeWith

/**
 * The image panel on glass (ChatComposeLambda kind 1, kind 4): 从相册选择 opens [imageLauncher] on all
 * images, 选择照片 [pickerLauncher] with the photo picker's request (as UiActionTask kind 7 does);
 * each closes the panel ([open]).
 */
class PanelContent(
    val backdrop: Backdrop, val imageLauncher: c.f_2, val pickerLauncher: c.f_2, val open: MutableState<*>, val kind: Int,
) : (BoxScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composeWith(composer) {
        Column(Modifier.padding(8.dp)) {
            TextButton(onClick = { (open as MutableState<Any?>).value = false; imageLauncher.launch("image/*") }) {
                Text("从相册选择", color = astroColors().accent)
            }
            TextButton(onClick = { (open as MutableState<Any?>).value = false; pickerLauncher.launch(z7.a_2.b()) }) {
                Text("选择照片", color = astroColors().accent)
            }
        }
    }
}
