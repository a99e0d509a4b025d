/*
 * Renders one small piece of settings UI, picked by the integer variant, from a single shared
 * MutableState whose expected value type depends on that variant. Variants 0 and 9 read a String.
 * Variants 2–8 read a Number and compare it with a fixed option value. Variant 13 reads a String
 * for an editable text field. The remaining variants read a Boolean. The caller must pair each
 * variant with a state of the matching type, or the cast in that branch fails when it is drawn.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.editor.StateValueCallback
import app.chat.ui6.ThemeValues
import app.settings.SettingsComposables
import app.settings.StateAction
import app.settings.coloredLabelContent

/**
 * Slot contents (button labels and list items) drawn with [colors].
 * [variant] picks which one is shown; [state] holds the value it reads.
 */
class SettingsSlotContent(
    val colors: ThemeValues,
    val state: MutableState<*>,
    val variant: Int,
) {
    /**
     * The operator lets an instance be called like a composable function. Because it reads
     * state.value while composing, Compose recomposes it whenever that state changes.
     */
    @Composable
    operator fun invoke() {
        // Any variant outside 0–14, including negative values, falls through to the else branch.
        when (variant) {
            0 -> {
                // Shop load error line
                Text(
                    "商店加载失败：" + (state.value as String),
                    modifier = Modifier.padding(16.dp),
                    color = colors.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // While the Boolean is true the label becomes a spinner followed by a loading message;
            // when it is false, only the prompt text is shown.
            1 -> {
                if (state.value as Boolean) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colors.onAccent,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.size(8.dp))
                    Text("AI 正在为你构思…")
                } else {
                    Text("让 AI 帮我生成")
                }
            }
            // Variants 2–8 are option labels that share one numeric state. Each turns
            // accent-coloured only when the stored number equals its own value. For example, a
            // state of 30 highlights only variant 2, while a state of 0 highlights both variant 3
            // and variant 6. toInt truncates, so 30.9 also counts as 30.
            2 -> {
                val selected = (state.value as Number).toInt()
                Text("每月", color = if (selected == 30) colors.accent else colors.textMuted)
            }
            3 -> {
                val selected = (state.value as Number).toInt()
                Text("一直", color = if (selected == 0) colors.accent else colors.textMuted)
            }
            4 -> {
                val selected = (state.value as Number).toInt()
                Text("3次", color = if (selected == 3) colors.accent else colors.textMuted)
            }
            5 -> {
                val selected = (state.value as Number).toInt()
                Text("5次", color = if (selected == 5) colors.accent else colors.textMuted)
            }
            6 -> {
                val selected = (state.value as Number).toInt()
                Text("不重复", color = if (selected == 0) colors.accent else colors.textMuted)
            }
            7 -> {
                val selected = (state.value as Number).toInt()
                Text("每天", color = if (selected == 1) colors.accent else colors.textMuted)
            }
            8 -> {
                val selected = (state.value as Number).toInt()
                Text("每周", color = if (selected == 7) colors.accent else colors.textMuted)
            }
            9 -> {
                // Only the exact string "public" adds the check mark and accent colour; any other
                // string, including a different letter case, shows the plain label.
                val label = if (state.value as String == "public") "公共池 ✓" else "公共池"
                val isPublic = state.value as String == "public"
                Text(label, color = if (isPublic) colors.accent else colors.textMuted)
            }
            10 -> {
                // Unlike variant 1, the spinner replaces the whole label while the Boolean is
                // true.
                if (state.value as Boolean) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colors.onPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("检查更新（与服务器同步）", fontWeight = d3.k_2.l)
                }
            }
            11 -> {
                // Variants 11 and 12 read the same flag with opposite tests, so exactly one of the
                // two labels is accent-coloured at any time.
                val failedOnly = state.value as Boolean
                Text("全部", color = if (!failedOnly) colors.accent else colors.textMuted)
            }
            12 -> {
                val failedOnly = state.value as Boolean
                Text("只看失败", color = if (failedOnly) colors.accent else colors.textMuted)
            }
            13 -> {
                // Editable call rules
                Spacer(Modifier.height(4.dp))
                Text(
                    "调用规则（可编辑）",
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.height(8.dp))
                OutlinedTextField(
                    value = state.value as String,
                    onValueChange = remember { StateValueCallback(22, state) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = SettingsComposables.rulesPlaceholder,
                    maxLines = 10,
                    minLines = 5,
                )
                // The button's action is also remembered, and its label comes from
                // coloredLabelContent using the same colours.
                TextButton(
                    onClick = remember { StateAction(10, state) },
                    content = coloredLabelContent(colors, 0),
                )
            }
            14 -> {
                // This behaves like variant 10, but the spinner uses the accent colour instead of
                // onPrimary.
                if (state.value as Boolean) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colors.accent,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("测风景")
                }
            }
            else -> {
                // The else branch handles every variant not listed above, so it also needs a
                // Boolean state.
                if (state.value as Boolean) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colors.accent,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("测人物")
                }
            }
        }
    }
}
