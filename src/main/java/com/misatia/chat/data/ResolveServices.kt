/*
 * Builds the image generation candidates. Auxiliary services with an image purpose, a key and a
 * model come first. Only when none qualify are the siliconflow config's image models used, and
 * these all share its key and base URL.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.api.ApiException

// === 生图可用服务 ===
suspend fun resolveServices(context: Context): List<ImageServiceSlot> {
    val app = context.applicationContext
    val fromAux = SettingsStore.auxiliaryServices(app)
        .filter { ImageEngine.isImagePurpose(it) && !it.apiKey.isBlank() && !it.model.isBlank() }
    if (fromAux.isNotEmpty()) {
        return fromAux.map {
            ImageServiceSlot(
                ImageModelSlot(it.id, it.name.ifBlank { it.provider }, it.model),
                it.provider,
                it.baseUrl.ifBlank { ApiConfig.presetBaseUrl(it.provider) },
                it.apiKey,
            )
        }
    }
    // 回退到硅基流动图片配置
    val apiConfig = SettingsStore.readApiConfig(app, "siliconflow")
    // A blank siliconflow key is an error (401). If the key is set but every image model name is
    // blank, the result is an empty list.
    if (apiConfig.apiKey.isBlank()) {
        throw ApiException(401, "还没配置生图服务：请在 设置 → 模型 API → 辅助服务 里添加图片生成服务，或配置硅基流动 API Key")
    }
    return apiConfig.imageModels.filter { !it.model.isBlank() }.map {
        ImageServiceSlot(
            it,
            "siliconflow",
            apiConfig.baseUrl.ifBlank { ApiConfig.presetBaseUrl("siliconflow") },
            apiConfig.apiKey,
        )
    }
}
