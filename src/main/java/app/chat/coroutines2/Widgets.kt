package app.chat.coroutines2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.GlassSurface
import app.backdrop.astroColors

/** Two small shared pieces the backdrop lambdas call with their composer. */
@Suppress("UNCHECKED_CAST")
object Widgets {
    /** A glass panel round [content] (a composable lambda), its fill at [tintAlpha]. */
    @JvmStatic
    fun panel(modifier: Modifier, tintAlpha: Float, content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            GlassSurface(RoundedCornerShape(20.dp), modifier, tintAlpha) { (content as @Composable () -> Unit)() }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** A thin line in the theme's outline colour between rows. */
    @JvmStatic
    fun separator(modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { HorizontalDivider(modifier, 0.5.dp, astroColors().outline) }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
