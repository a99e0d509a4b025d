package app.chat.ui

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.backdrop.astroColors
import app.chat.BarChartContent
import app.chat.ui5.dayUsageRow
import app.chat.ui7.StoreRow
import app.chat.ui7.showMessage
import app.settings.ApiUsage
import app.settings.DayUsage
import app.settings.SettingsSectionContent
import app.settings.UsageSummary
import kotlinx.coroutines.CoroutineScope

// The parts SearchResultsContent's lists call; branch 3 is the Token 消耗 page.

/** The token page's sections: 13 the totals ([value] a UsageSummary), 14 the per-day bar chart and rows ([value] the DayUsage list). */
@Suppress("UNCHECKED_CAST")
@Composable
fun SectionItem(value: Any?, kind: Int) {
    val colors = astroColors()
    if (kind == 13) {
        val summary = value as UsageSummary
        Text("共 ${summary.totalCalls} 次调用 · ${summary.totalTokens} tokens · 约 ¥${"%.4f".format(summary.totalCost)}", color = colors.textPrimary)
    } else {
        val days = value as List<DayUsage>
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Canvas(Modifier.fillMaxWidth().height(96.dp), onDraw = BarChartContent(days, colors, 1) as (DrawScope) -> Unit)
            days.forEach { dayUsageRow(it, colors) }
        }
    }
}

/** The token page's header over the per-day chart (kind 1). */
@Composable
fun OverviewHeader(scope: CoroutineScope, context: Context, palette: AstroColors, state: State<*>, kind: Int) {
    Text("近 7 天", Modifier.padding(top = 12.dp), color = palette.textPrimary, style = MaterialTheme.typography.titleSmall)
}

/** SettingsSectionContent's texts under the names the lists call them: 2 "API 明细", 3 the cost note. */
@Composable
fun SectionTitle(palette: AstroColors, kind: Int) = SettingsSectionContent(kind, palette)

@Composable
fun SystemPromptHeader(palette: AstroColors, kind: Int) = SettingsSectionContent(kind, palette)

/** One API's calls, tokens and cost ([role] an ApiUsage). */
@Composable
fun RoleCard(role: Any?) {
    val api = role as ApiUsage
    val colors = astroColors()
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text("${api.provider} · ${api.model}", color = colors.textPrimary)
        Text("${api.calls} 次 · ${api.tokens} tokens · ¥${"%.4f".format(api.cost)}", color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
    }
}

/** Branch 0's header: how many messages [historyMessages] holds. */
@Composable
fun SearchHeader(colors: AstroColors, historyMessages: () -> Any?) {
    Text("搜索 ${(historyMessages() as? List<*>)?.size ?: 0} 条消息", color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
}

/** Branch 0 while a query is typed: the query itself. */
@Composable
fun ModelRow(colors: AstroColors, query: MutableState<String?>) {
    Text(query.value.orEmpty(), color = colors.textPrimary)
}

/** Branch 0 before any search. */
@Composable
fun AgentsInfoParagraph(colors: AstroColors) {
    Text("输入关键词搜索聊天记录", color = colors.textTertiary, style = MaterialTheme.typography.bodySmall)
}

/** One hit: a tap opens it, the pin button pins or unpins it. */
@Composable
fun SearchResultCard(hit: Any?, pinnedItems: List<*>, onPinnedClick: (Any?) -> Unit, onPinnedAction: (Any?) -> Unit) {
    val colors = astroColors()
    Column(Modifier.fillMaxWidth().clickable { onPinnedClick(hit) }.padding(vertical = 6.dp)) {
        Text(hit.toString(), color = colors.textPrimary)
        TextButton(onClick = { onPinnedAction(hit) }) { Text(if (hit in pinnedItems) "取消置顶" else "置顶", color = colors.accent) }
    }
}

/** Below the hits. */
@Composable
fun AgentsHeader(colors: AstroColors) {
    Text("没有更多结果", color = colors.textTertiary, style = MaterialTheme.typography.bodySmall)
}

/** Branch 2, the plugin store's list (PluginStoreScreen's rows): the coming-soon entry, which answers in [snackbar]. */
@Composable
fun ChatActionButton(scope: CoroutineScope, snackbar: SnackbarHostState, kind: Int) =
    StoreRow("更多插件", "敬请期待", enabled = true, onClick = { showMessage(scope, snackbar, "敬请期待") })

/** The plugin store's rows that open a plugin: 3 提醒, 4 手帐, 1 表情包, 2 番茄钟 (the order the list emits them). */
@Composable
fun ActionButtonRow(action: () -> Any?, kind: Int) {
    val (title, subtitle) = when (kind) {
        3 -> "提醒" to "定时提醒"
        4 -> "手帐" to "按智能体记录手帐"
        1 -> "表情包" to "管理表情包"
        else -> "番茄钟" to "专注计时"
    }
    StoreRow(title, subtitle, enabled = true, onClick = { action() })
}

/** The room under the plugin store's last row. */
@Composable
fun ChatFooter(colors: AstroColors) = Spacer(Modifier.height(36.dp))
