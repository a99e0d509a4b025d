/*
 * Builds the composable body for one row of the settings feature-switch list, chosen by index.
 * Indexes 0 to 4 each have their own entry, and any other index falls through to a last entry.
 * Each branch reads the current Boolean from enabledState and creates a SettingsActionHandler with
 * a fixed numeric code. It passes a title, description, checked value and that handler to
 * showUsageCard. The branches differ only in text and code.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.chat.ui3.SettingsActionHandler
import kotlinx.coroutines.CoroutineScope

/** Content of one feature switch in the settings list; [index] picks the feature it shows. */
internal fun settingsItemContent(
    index: Int,
    scope: CoroutineScope,
    context: Context,
    enabledState: State<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    when (index) {
        0 -> {
            // Reading the value during composition subscribes this item to the state, so the row
            // recomposes when it changes.
            val checked = enabledState.value
            // remember keyed on scope and context keeps one handler across recompositions and
            // rebuilds it only when either key changes.
            val onCheckedChange = remember(scope, context) { SettingsActionHandler(scope, context, 2) }
            showUsageCard(
                "今日悄悄话",
                "用模型生成（每天一次，需 API Key；关=本地模板）",
                checked,
                onCheckedChange,
            )
        }
        1 -> {
            val checked = enabledState.value
            val onCheckedChange = remember(scope, context) { SettingsActionHandler(scope, context, 5) }
            showUsageCard(
                "显示 Token 消耗",
                "在聊天消息和星圈内容旁显示估算 Token 数（默认开启）",
                checked,
                onCheckedChange,
            )
        }
        2 -> {
            val checked = enabledState.value
            // Indexes and handler codes do not match one-to-one: index 2 passes 10, and index 4
            // below passes 3.
            val onCheckedChange = remember(scope, context) { SettingsActionHandler(scope, context, 10) }
            showUsageCard(
                "在线语音识别（免费）",
                "默认关闭；开启后语音消息会调用在线转写（录音会上传第三方）",
                checked,
                onCheckedChange,
            )
        }
        3 -> {
            val checked = enabledState.value
            val onCheckedChange = remember(scope, context) { SettingsActionHandler(scope, context, 11) }
            showUsageCard(
                "联网搜索",
                "默认关闭；开启后聊天中“查一下/最新新闻”等会联网搜索",
                checked,
                onCheckedChange,
            )
        }
        4 -> {
            val checked = enabledState.value
            val onCheckedChange = remember(scope, context) { SettingsActionHandler(scope, context, 3) }
            showUsageCard(
                "联网天气",
                "默认关闭；开启后才会读取定位并向天气服务请求实时天气",
                checked,
                onCheckedChange,
            )
        }
        else -> {
            // Any index outside 0 to 4, including negatives or 5 and up, shows this entry with
            // code 4.
            val checked = enabledState.value
            val onCheckedChange = remember(scope, context) { SettingsActionHandler(scope, context, 4) }
            showUsageCard(
                "陪伴模式",
                "所有智能体默认按陪伴型对话：先接住情绪，再回应事情 · 默认开启",
                checked,
                onCheckedChange,
            )
        }
    }
}
