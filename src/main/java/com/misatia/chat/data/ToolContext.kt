/*
 * Builds the extra context text appended to the end of a system prompt. The text always has a
 * timestamp line, has a weather line when the weather setting is on and current data exists, and
 * has numbered search results when the web-search setting is on and the user text contains a
 * trigger word. Each part is added to one list, which is joined with newlines under a fixed
 * heading. If reading a setting fails, that feature counts as off, and a failed search adds
 * nothing.
 */
package com.misatia.chat.data

import android.content.Context
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first

/**
 * 给 system prompt 拼接"执行时可见的额外上下文"。
 *
 * 覆盖:
 *  - 当前时间（永远给）
 *  - 当前位置天气（开关 + 有数据时自动带上）
 *  - 联网搜索结果（开关 + 用户消息关键词触发）
 */
object ToolContext {

    /**
     * 返回要追加到 system 末尾的一段文本（含前导 \n\n，便于直接拼接）。
     * 读取开关失败时按关闭处理。
     */
    suspend fun snippet(ctx: Context, userText: String): String {
        val sb = mutableListOf<String>()

        // 1) 当前时间（首字段,不开关）
        val nowFmt = LocalDateTime.now()
            .format(DateTimeFormatter.ofPattern("yyyy年M月d日 E HH:mm"))
        sb += "现在是 $nowFmt"

        // 2) 当前位置天气 —— 开关 + 有数据才带
        val weatherOn = runCatching { SettingsStore.weatherEnabledFlow(ctx).first() }
            .getOrDefault(false)
        if (weatherOn) {
            WeatherService.currentNow()?.let { w ->
                sb += "用户当前位置天气：${w.emoji} ${w.desc} ${w.temp}°C（${w.min}~${w.max}°C）"
            }
        }

        // 3) 联网搜索 —— 仅当开关开 + userText 触发关键词
        val webOn = runCatching { SettingsStore.webSearchEnabledFlow(ctx).first() }
            .getOrDefault(false)
        val results: List<SearchResult> =
            if (webOn && wantsSearch(userText)) {
                // If the search throws, an empty list comes back, so the search block is skipped.
                runCatching { WebSearchService.search(userText) }
                    .getOrDefault(emptyList())
            } else emptyList()

        if (results.isNotEmpty()) {
            sb += "用户刚问到了需要确认的信息，以下是可用的搜索结果："
            results.forEachIndexed { i, r ->
                val snippet = r.snippet.take(180)
                sb += "${i + 1}. ${r.title}：$snippet"
            }
            sb += "回答时以这些搜索内容为准，不确定时告诉用户来源可能过时。"
        }

        // The time line is always added first, so the list is never empty here and this early
        // return is never taken.
        if (sb.isEmpty()) return ""
        return "\n\n【当前环境与可用的信息】\n" + sb.joinToString("\n")
    }

    /**
     * 判断"用户问题是否需要联网"。
     * 不做 NLP，只靠关键词。
     * 常见"想查点东西"的中文触发词。
     */
    private fun wantsSearch(text: String): Boolean {
        val t = text.trim()
        if (t.isBlank()) return false
        val triggers = listOf(
            // 中文:显式搜索/查询
            "搜", "查一下", "查查", "查一查",
            // 中文:时间敏感
            "最新", "新闻", "最近", "什么情况", "今天有什么", "帮我看看",
            "网上", "抖音", "微博", "价格", "比赛", "电影", "股票", "政策",
        )
        // This is a plain substring test, so "最新手机价格" matches through "最新", and any text
        // containing the single character "搜" also matches.
        return triggers.any { t.contains(it) }
    }
}
