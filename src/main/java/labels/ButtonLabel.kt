package labels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.backdrop.AstroColors
import app.chat.ui.AgentSettingsContent

/**
 * A button's label as a RowScope content lambda: the label case [caseIndex] of
 * AgentSettingsContent in [colors] (the lifetime offer's buttons: 3 "添加企业微信 · 获取 Windows 程序与技术指导",
 * 4 "先体验 7 天").
 */
class ButtonLabel(val colors: AstroColors, val caseIndex: Int) : (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { AgentSettingsContent(colors, caseIndex)(scope) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
