package app.chat.content

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.backdrop.AstroColors
import app.chat.ui5.composeWith

/** The label of a session row's 重命名 button (ItemListContent gives kind 3, the only kind called). */
class ThemedContent(private val kind: Int, private val colors: AstroColors) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(rowScope: Any?, composer: Composer, changed: Int) = composeWith(composer) {
        Text("重命名", color = colors.accent)
    }
}
