/*
 * Asks a text router model whether the user wants a photo of the AI itself (true) or one without
 * people (false). It returns null when this cannot be decided.
 */
package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.resolveWantsSelfie(
    context: Context,
    lastAssistantText: String,
    userText: String,
    reply: String?,
): Boolean? {
    val apiConfig = SettingsStore.readApiConfig(context, "siliconflow")
    val routerConfig = ImageEngine.routerConfig(context, apiConfig)
    // Without a router key nothing is decided, so callers must handle null.
    if (routerConfig.apiKey.isBlank()) return null
    val system = "你是图片意图判断器。只输出一个数字：1=用户想要 AI 本人的自拍或真人照片；0=用户想要风景、物件或其他不含人物的照片。不要解释，不要输出其他内容。"
    val prompt = buildString {
        if (!lastAssistantText.isBlank()) append("相关上下文：「").append(lastAssistantText).append("」\n")
        append("用户消息：").append(userText).append('\n')
        append("AI 回复：").append(reply)
    }
    return runCatching {
        val raw = LocalEngine.generateText(context, system, prompt, routerConfig, maxTokens = 8, temperature = 0.0)
        val value = raw.trim()
        // An exact 1 or 0 decides. Otherwise, a reply holding only one of the two digits decides:
        // "1。" gives true, while "10" or an empty reply gives null. A thrown error also yields
        // null.
        when {
            value == "1" -> true
            value == "0" -> false
            value.contains("1") && !value.contains("0") -> true
            value.contains("0") && !value.contains("1") -> false
            else -> null
        }
    }.getOrNull()
}
