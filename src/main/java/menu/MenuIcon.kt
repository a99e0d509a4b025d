package menu

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import app.backdrop.Backdrop
import app.backdrop.astroColors
import app.chat.ui5.composeWith

/** The ＋ icon of the home's menu button (ChatComposeLambda kind 6, kind 21), in the accent colour. */
class MenuIcon(val backdrop: Backdrop, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) {
        Icon(Icons.Filled.Add, contentDescription = "菜单", tint = astroColors().accent)
    }
}
