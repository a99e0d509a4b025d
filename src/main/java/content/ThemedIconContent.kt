package content

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import app.chat.coroutines2.s3_2
import theme.CardColors

/** An icon button's icon in the theme's colours. Kind 18 is the birthday picker's close icon. */
class ThemedIconContent(val colors: CardColors, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        s3_2.b(Icons.Filled.Close, "关闭", null, colors.textSecondary.value.toLong(), composer, 0, 4)
    }
}
