package content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.chat.coroutines2.j7_2
import theme.CardColors

/**
 * A text button's text in the theme's colours. Kinds 10 and 11 are the birthday picker's
 * cancel (secondary text colour) and save (accent) buttons.
 */
class ThemedTextContent(val colors: CardColors, val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val (text, color) = if (kind == 10) "取消" to colors.textSecondary else "保存" to colors.accent
        j7_2.b(text, null, color.value.toLong(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
    }
}
