/*
 * Builds an ApiConfig for one provider from secure preferences, using presets or fixed defaults
 * for anything unset. Reading also persists two repairs, a healed base URL and an outdated chat
 * model swapped for the preset, each committed only when the value changed. Each endpoint passes
 * through safeEndpoint with a fallback base, and any Exception yields a default ApiConfig.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.SettingsStore.builtInDashscopeBase
import com.misatia.chat.data.SettingsStore.builtInDashscopeKey
import com.misatia.chat.data.SettingsStore.decodeImageModels
import com.misatia.chat.data.SettingsStore.healBaseUrl
import com.misatia.chat.data.SettingsStore.isSiliconFlowImageOnlyModel
import com.misatia.chat.data.SettingsStore.keyApiBase
import com.misatia.chat.data.SettingsStore.keyApiKey
import com.misatia.chat.data.SettingsStore.keyApiModel
import com.misatia.chat.data.SettingsStore.migrateLegacy
import com.misatia.chat.data.SettingsStore.securePrefs

fun readApiConfig(context: Context, provider: String): ApiConfig {
    // Defaults used when no TTS model or base is stored; the base also serves as the TTS
    // safeEndpoint fallback.
    val ttsDocModel = "fnlp/MOSS-TTSD-v0.5"
    val ttsDocBase = "https://api.siliconflow.cn/v1"
    return try {
        val p = securePrefs(context)
        // For example, an empty or whitespace provider reads last_provider, and if that is unset
        // the result is deepseek.
        val resolvedProvider =
            if (provider.isBlank()) (p.getString("last_provider", "deepseek") ?: "deepseek")
            else provider

        // Runs before any provider key is read, so the reads below see its changes.
        migrateLegacy(p)

        val baseForProvider =
            p.getString(keyApiBase(resolvedProvider), ApiConfig.presetBaseUrl(resolvedProvider))
                ?: ApiConfig.presetBaseUrl(resolvedProvider)

        val healedBase = healBaseUrl(resolvedProvider, baseForProvider)
        // Writing back only on change avoids a disk commit on every read when the stored base
        // already matches its healed form.
        if (healedBase != baseForProvider) {
            p.edit().putString(keyApiBase(resolvedProvider), healedBase).commit()
        }

        val rawModel =
            p.getString(keyApiModel(resolvedProvider), ApiConfig.presetModel(resolvedProvider))
                ?: ApiConfig.presetModel(resolvedProvider)

        // Replace stored models that are no longer used for chat with the provider preset.
        val migratedModel =
            when {
                // For example, a stored deepseek-reasoner under deepseek becomes the deepseek
                // preset, and that swap is committed below.
                resolvedProvider == "deepseek" &&
                    (rawModel == "deepseek-chat" || rawModel == "deepseek-reasoner") ->
                    ApiConfig.presetModel(resolvedProvider)
                resolvedProvider == "siliconflow" &&
                    (
                        rawModel == "Qwen/Qwen3-Omni-30B-A3B-Instruct" ||
                            rawModel == "Qwen/Qwen3.5-4B" ||
                            isSiliconFlowImageOnlyModel(rawModel)
                        ) ->
                    ApiConfig.presetModel(resolvedProvider)
                else -> rawModel
            }

        // Persists the swap so later reads return the preset directly.
        if (migratedModel != rawModel) {
            p.edit().putString(keyApiModel(resolvedProvider), migratedModel).commit()
        }

        // Arguments are positional, so their order must match ApiConfig's constructor; the chat
        // base falls back to the provider preset.
        val session =
            ApiConfig(
                resolvedProvider,
                SettingsStore.safeEndpoint(healedBase, resolvedProvider, ApiConfig.presetBaseUrl(resolvedProvider)),
                p.getString(keyApiKey(resolvedProvider), "") ?: "",
                migratedModel,
                p.getString("tts_api_key", "") ?: "",
                SettingsStore.safeEndpoint(p.getString("tts_base_url", ttsDocBase) ?: ttsDocBase, fallback = ttsDocBase, kind = "tts"),
                p.getString("tts_model", ttsDocModel) ?: ttsDocModel,
                p.getString("tts_voice", "cosy_anna") ?: "cosy_anna",
                p.getString("weather_key", "") ?: ""
            )

        // ifBlank treats a stored empty or whitespace key as unset and uses the built-in key
        // instead.
        val dashscopeKey = p.getString("dashscope_api_key", "").orEmpty()
            .ifBlank { builtInDashscopeKey() }
        // This input is normalised by AliyunVoiceEndpoint.dashScopeBase before safeEndpoint, which
        // falls back to the built-in base.
        val dashscopeBaseInput = p.getString("dashscope_base_url", "").orEmpty()
            .ifBlank { builtInDashscopeBase() }

        session.copy(
            dashscopeApiKey = dashscopeKey,
            dashscopeBaseUrl = SettingsStore.safeEndpoint(
                AliyunVoiceEndpoint.dashScopeBase(dashscopeBaseInput),
                fallback = builtInDashscopeBase(),
                kind = "dashscope"
            ),
            realtimeModel = p.getString("realtime_model", "qwen-audio-3.0-realtime-plus") ?: "qwen-audio-3.0-realtime-plus",
            aliyunTtsModel = p.getString("aliyun_tts_model", "qwen-audio-3.0-tts-flash") ?: "qwen-audio-3.0-tts-flash",
            imageModels = decodeImageModels(p.getString("image_models", "") ?: ""),
            imageRules = p.getString(
                "image_rules",
                "生成非含人物的照片一律用 Kwai-Kolors/Kolors（排景色、有路人之类的也算在内）\n生成带人物（仅限有 AI 本人的照片）用 Tongyi-MAI/Z-Image-Turbo"
            ) ?: "生成非含人物的照片一律用 Kwai-Kolors/Kolors（排景色、有路人之类的也算在内）\n生成带人物（仅限有 AI 本人的照片）用 Tongyi-MAI/Z-Image-Turbo",
            imageRouterEnabled = p.getBoolean("image_router_enabled", true),
            imageRouterModel = p.getString("image_router_model", "") ?: ""
        )
    } catch (e: Exception) {
        // Catches Exception only; repairs already committed above stay written even though the
        // default config is returned.
        ApiConfig()
    }
}
