/*
 * Stores one JSON-encoded AgentModelProfile per persona in a preferences DataStore and turns it
 * into the ApiConfig used for requests. flow decodes the stored string, and get takes its current
 * value. resolve and resolveFallback lay the profile's non-blank provider, base URL, key and model
 * over the saved config for that provider. When both the caller and the profile ask for
 * autoVision, visionFor may swap in a vision model. save checks any custom base URLs before
 * writing.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Per-agent main + fallback model configuration.
 */
object AgentModelStore {
    private val json = ApiClient.json

    /**
     * Each persona gets its own key, so personas a and b map to profile_a and profile_b, and
     * saving one never touches the other.
     */
    private fun key(persona: String) = stringPreferencesKey("profile_$persona")

    fun flow(context: Context, persona: String): Flow<AgentModelProfile> =
        context.agentModelDataStore.data.map { prefs ->
            val raw = prefs[key(persona)] ?: ""
            // A missing or blank entry, or JSON that fails to decode, yields a default
            // AgentModelProfile instead of an error, so readers always receive a profile.
            if (raw.isBlank()) AgentModelProfile()
            else runCatching { json.decodeFromString<AgentModelProfile>(raw) }.getOrDefault(AgentModelProfile())
        }

    suspend fun get(context: Context, persona: String): AgentModelProfile =
        flow(context, persona).first()

    /** Resolve the [ApiConfig] to use for an agent's main requests. */
    suspend fun resolve(context: Context, persona: String, autoVision: Boolean = false): ApiConfig {
        val profile = get(context, persona)
        // Blanks are filled field by field: a blank provider takes the global default provider,
        // and that provider's saved config fills a blank base URL or model. A per-agent key stored
        // under main is used before the provider's key.
        val base = if (profile.enabled) {
            val m = profile.main
            val default = SettingsStore.readApiConfig(context)
            val provider = m.provider.ifBlank { default.provider }
            val providerConfig = SettingsStore.readApiConfig(context, provider)
            val key = SettingsStore.readAgentApiKey(context, persona, "main").ifBlank { providerConfig.apiKey }
            providerConfig.copy(
                provider = provider,
                baseUrl = m.baseUrl.ifBlank { providerConfig.baseUrl },
                apiKey = key,
                model = m.model.ifBlank { providerConfig.model },
            )
        } else SettingsStore.readApiConfig(context)

        // The vision swap happens only when both the caller and the profile request it.
        return if (autoVision && profile.autoVision) visionFor(base) else base
    }

    /** Resolve the optional fallback config (null if not enabled). */
    suspend fun resolveFallback(context: Context, persona: String, autoVision: Boolean = false): ApiConfig? {
        val profile = get(context, persona)
        val f = profile.fallback
        // If either the profile or its fallback is disabled, the global fallback is used instead,
        // and that may be absent and give null.
        if (!profile.enabled || !f.enabled) {
            val global = SettingsStore.readFallbackConfig(context) ?: return null
            return if (autoVision && profile.autoVision) visionFor(global) else global
        }
        val default = SettingsStore.readApiConfig(context)
        val provider = f.provider.ifBlank { default.provider }
        val providerConfig = SettingsStore.readApiConfig(context, provider)
        val key = SettingsStore.readAgentApiKey(context, persona, "fallback").ifBlank { providerConfig.apiKey }
        val base = providerConfig.copy(
            provider = provider,
            baseUrl = f.baseUrl.ifBlank { providerConfig.baseUrl },
            apiKey = key,
            model = f.model.ifBlank { providerConfig.model },
        )
        return if (autoVision && profile.autoVision) visionFor(base) else base
    }

    /** Pick a vision model from a config when the selected one is text-only. */
    private fun visionFor(config: ApiConfig): ApiConfig {
        val model = config.model.lowercase()
        // The check looks for substrings in the lowercased name, so a model such as some-vl-7b
        // counts as vision and is returned unchanged.
        val looksVision = "vision" in model || "vl" in model || "omni" in model ||
            "gpt-4o" in model || "gemini" in model
        if (looksVision) return config
        // Only two providers have a replacement, and a text-only model from any other provider is
        // returned as is.
        return when (config.provider) {
            "deepseek" -> config.copy(model = "deepseek-v4-flash-vision-exp")
            "siliconflow" -> config.copy(model = "Qwen/Qwen3-VL-8B-Instruct")
            else -> config
        }
    }

    suspend fun save(context: Context, persona: String, profile: AgentModelProfile) {
        // A blank URL is not checked because resolution falls back to the provider's URL. Both
        // checks run before the edit, so they happen before anything is written.
        if (profile.main.baseUrl.isNotBlank()) ApiEndpointPolicy.requireEndpoint(profile.main.baseUrl, profile.main.provider)
        if (profile.fallback.baseUrl.isNotBlank()) ApiEndpointPolicy.requireEndpoint(profile.fallback.baseUrl, profile.fallback.provider)
        context.agentModelDataStore.edit { it[key(persona)] = json.encodeToString(profile) }
    }
}
