package app.chat.ui7

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.backdrop.AstroColors

/**
 * A journal section button's label (AgentDetailLambda's mode 1): the section in the accent colour
 * when it is the one picked, else in the secondary text colour.
 */
class MemoryScreens(val section: String, val colors: AstroColors, val picked: MutableState<*>) :
    (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Text(section, color = if (picked.value == section) colors.accent else colors.textSecondary)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
