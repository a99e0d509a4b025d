/*
 * Shows one fixed block of Chinese text chosen by section index, coloured from the palette and
 * sized from the Material typography.
 */
package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors

@Composable
internal fun SettingsSectionContent(section: Int, palette: AstroColors): Unit {
    val typography = MaterialTheme.typography
    // Indexes 0 to 2 each have their own text. Any other value, negatives included, falls to the
    // usage note: real token counts when the provider reports usage, otherwise estimates from
    // input and output characters, with fees estimated from model unit prices.
    when (section) {
        0 -> Text("恢复默认规则", color = palette.accent)
        1 -> Text(
            "这里是硅基流动的“多模型调用规则”。每次生图前，会先用下方配置的文本模型读懂规则，再选对应的生图模型。",
            color = palette.textSecondary,
            style = typography.bodySmall
        )

        // This is a small section heading for API details, padded above.
        2 -> Text(
            "API 明细",
            modifier = Modifier.padding(top = 4.dp),
            color = palette.textTertiary,
            style = typography.labelMedium
        )

        else -> Text(
            "说明：服务商返回 usage 时优先展示真实 Token；未返回时会按输入/输出字符估算。费用按模型单价估算，实际账单以服务商为准。",
            modifier = Modifier.padding(vertical = 6.dp),
            color = palette.textTertiary,
            style = typography.labelSmall
        )
    }
}
