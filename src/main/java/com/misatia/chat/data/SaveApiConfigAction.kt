/*
 * Validates a provider's model endpoint plus the TTS and DashScope endpoints, then saves them
 * together with keys, models, weather and image-routing settings in the secure preferences. Every
 * check runs before any preferences are opened, so a rejected config throws and writes nothing.
 * All values go through one editor and a single synchronous commit, and the provider is recorded
 * as the last one used.
 */
package com.misatia.chat.data

import android.content.Context

suspend fun saveApiConfigAction(
    config: ApiConfig,
    provider: String,
    context: Context
): Any {
    // The values returned by ApiEndpointPolicy are what get stored, not the raw config fields; the
    // model URL is checked against the provider, the other two against a named slot.
    val parsedBaseUrl = ApiEndpointPolicy.requireEndpoint(config.baseUrl, provider = provider)
    val requestedTtsBaseUrl = ApiEndpointPolicy.requireEndpoint(config.ttsBaseUrl, credentialSlot = "tts")
    val requestedDashscopeBaseUrl = ApiEndpointPolicy.requireEndpoint(config.dashscopeBaseUrl, credentialSlot = "dashscope")
    check(!parsedBaseUrl.isBlank()) { "请填写模型接口地址" }
    // A TTS key needs a TTS endpoint, but a blank endpoint with a blank key passes; the DashScope
    // pair follows the same rule.
    check(!requestedTtsBaseUrl.isBlank() || config.ttsApiKey.isBlank()) { "配置了语音 Key，请填写 TTS 接口地址" }
    check(!requestedDashscopeBaseUrl.isBlank() || config.dashscopeApiKey.isBlank()) { "配置了百炼 Key，请填写百炼接口地址" }
    return SettingsStore.run {
        try {
            // The previous keys are read first so that blank incoming keys can rewrite them
            // unchanged.
            val oldSecrets = securePrefs(context)
            val oldApiKey = oldSecrets.getString(keyApiKey(provider), "").orEmpty()
            val oldTtsApiKey = oldSecrets.getString("tts_api_key", "").orEmpty()
            val oldWeatherKey = oldSecrets.getString("weather_key", "").orEmpty()
            val oldDashscopeApiKey = oldSecrets.getString("dashscope_api_key", "").orEmpty()
            val savedBaseUrl = parsedBaseUrl
            val savedTtsBaseUrl = requestedTtsBaseUrl
            val savedDashscopeBaseUrl = requestedDashscopeBaseUrl
            // A blank key in the config keeps the previously stored one.
            val succeeded = oldSecrets.edit()
                .putString(keyApiBase(provider), savedBaseUrl)
                .putString(keyApiKey(provider), config.apiKey.ifBlank { oldApiKey })
                .putString(keyApiModel(provider), config.model)
                .putString("tts_api_key", config.ttsApiKey.ifBlank { oldTtsApiKey })
                .putString("tts_base_url", savedTtsBaseUrl)
                .putString("tts_model", config.ttsModel)
                .putString("tts_voice", config.ttsVoice)
                .putString("weather_key", config.weatherKey.ifBlank { oldWeatherKey })
                .putString("dashscope_api_key", config.dashscopeApiKey.ifBlank { oldDashscopeApiKey })
                .putString("dashscope_base_url", savedDashscopeBaseUrl)
                .putString("realtime_model", config.realtimeModel)
                .putString("aliyun_tts_model", config.aliyunTtsModel)
                .putString("image_models", encodeImageModels(config.imageModels))
                .putString("image_rules", config.imageRules)
                .putBoolean("image_router_enabled", config.imageRouterEnabled)
                .putString("image_router_model", config.imageRouterModel)
                .putString("last_provider", provider)
                .commit()
            succeeded
        } catch (e: Exception) {
            // Any exception inside this block is swallowed and returned as Unit, so callers
            // receive either the commit Boolean or Unit.
            Unit
        }
    }
}
