/*
 * Picks the image service slot for one generation task. It gets the candidates from ImageEngine,
 * and with a single candidate or the router disabled it returns the first. Otherwise it asks a
 * text model through LocalEngine to name one candidate, and keeps ImageEngine.localPick's choice
 * when that cannot be done.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.api.ApiException
import kotlinx.coroutines.CoroutineScope

// === 决定单次任务用哪个模型（本地路由 / 服务端路由，含确定性兜底）===
suspend fun CoroutineScope.resolveModel(context: Context, task: ImageTask): ImageServiceSlot {
    val services = ImageEngine.resolveServices(context)
    // An empty candidate list is an error (422), not a case for the fallback.
    if (services.isEmpty()) {
        throw ApiException(422, "还没有可用的生图模型，请先在辅助服务里添加图片生成服务")
    }
    val apiConfig = SettingsStore.readApiConfig(context, "siliconflow")
    // 只有一个候选模型，或未启用智能调度：无需二次决策
    if (services.size == 1 || !apiConfig.imageRouterEnabled) return services.first()

    // Computed before the key check, so every later exit can return the same local choice.
    val fallback = ImageEngine.localPick(task, services)
    val routerConfig = ImageEngine.routerConfig(context, apiConfig)
    if (routerConfig.apiKey.isBlank()) return fallback

    val options = services.joinToString("\n") { "- " + it.slot.model + "（" + it.slot.label + "）" }
    val system = "你是模型调度器。严格只输出一个候选模型名，不要解释，不要加标点，不要输出候选之外的内容。"
    val user = buildString {
        append("候选模型：\n")
        append(options)
        append("\n\n调用规则：\n")
        append(apiConfig.imageRules)
        append("\n\n本次任务：").append(task.description)
        append("\n提示词：").append(task.prompt)
        append("\n\n只输出一个模型名。")
    }
    // A failed call becomes an empty string, which matches no model and so leads to the fallback.
    // When several model names appear, list order decides.
    val raw = runCatching {
        LocalEngine.generateText(context, system, user, routerConfig, maxTokens = 24, temperature = 0.0)
    }.getOrNull().orEmpty()
    // 路由回复中包含哪个候选模型名就用哪个，否则用本地挑选结果
    return services.firstOrNull { raw.contains(it.slot.model, ignoreCase = true) } ?: fallback
}
