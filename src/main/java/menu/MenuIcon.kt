package menu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.backdrop.Backdrop
import app.backdrop.astroColors
import app.chat.ui5.composeWith

/** The ＋ of the home's menu button (ChatComposeLambda kind 6, kind 21), in the accent colour. */
class MenuIcon(val backdrop: Backdrop, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) {
        Text("＋", color = astroColors().accent)
    }
}
