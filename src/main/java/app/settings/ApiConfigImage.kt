package app.settings

import android.content.Context
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.ImageModelSlot
import com.misatia.chat.data.LocalEngine
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.resolveServices

/** The image part of the API config as the routing screen edits it. */
class ImageRoutingConfig(
    val models: List<ImageModelSlot>,
    val routingEnabled: Boolean,
    val decisionPrompt: String,
    val routerModel: String,
)

/**
 * The image models, routing switch, rules and router model, read from the SiliconFlow config as
 * ImageConfigLoader reads them (empty models or blank rules fall back to the defaults).
 */
suspend fun ApiConfig.Companion.image(context: Context): ImageRoutingConfig {
    val config = SettingsStore.readApiConfig(context, "siliconflow")
    return ImageRoutingConfig(
        config.imageModels.ifEmpty { ApiConfig.defaultImageModels() },
        config.imageRouterEnabled,
        config.imageRules.ifBlank { DEFAULT_RULES },
        config.imageRouterModel,
    )
}

/**
 * The model list of the service image generation uses: the first usable auxiliary image service,
 * else the SiliconFlow config (resolveServices' order). Its errors reach the caller.
 */
suspend fun ApiConfig.Companion.fetchModels(context: Context): List<String> {
    val service = resolveServices(context).firstOrNull()
    val config = if (service != null) {
        ApiConfig(provider = service.provider, baseUrl = service.baseUrl, apiKey = service.apiKey)
    } else {
        SettingsStore.readApiConfig(context, "siliconflow")
    }
    return LocalEngine.listModels(config)
}
