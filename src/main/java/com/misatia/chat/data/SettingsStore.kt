/*
 * Keeps the app's settings in two stores. Toggles, modes and moment limits live in a preferences
 * DataStore reached through context.settingsDataStore. Provider API keys, endpoints, models, TTS,
 * DashScope and image-routing settings live in an EncryptedSharedPreferences file. DataStore
 * values are exposed as Flows and written by suspend setters that pass the edit on to package
 * helpers. The encrypted side is read and written on Dispatchers.IO with synchronous commits.
 * readApiConfig first folds any legacy single-provider triple into per-provider keys, then
 * resolves a provider and fills an ApiConfig, using presets wherever a value is missing.
 * saveApiConfig records the provider it saves as the last provider, which readApiConfig falls back
 * to when called with a blank provider.
 */
package com.misatia.chat.data

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * A stateless singleton: every call takes a Context and reaches the stores through it, so nothing
 * is cached here between calls.
 */
object SettingsStore {

    /**
     * The string inside each key is the name persisted in the DataStore file, so renaming one
     * makes the stored value unreachable and the setting reads as unset.
     */
    internal val KEY_GALLERY = stringPreferencesKey("gallery_mode")
    internal val KEY_WHISPER_MODEL = booleanPreferencesKey("whisper_use_model")
    internal val KEY_VOICE_MODE = booleanPreferencesKey("input_voice_mode")
    internal val KEY_VOICE_CLOUD = booleanPreferencesKey("voice_cloud_enabled")
    internal val KEY_WEB_SEARCH = booleanPreferencesKey("web_search_enabled")
    internal val KEY_WEATHER_ENABLED = booleanPreferencesKey("weather_enabled")
    internal val KEY_FREE_COMPANION = booleanPreferencesKey("free_companion_mode")
    internal val KEY_COMPANION_MODE = booleanPreferencesKey("companion_mode_enabled")
    internal val KEY_TTS_REPLY_MODE = stringPreferencesKey("tts_reply_mode")
    internal val KEY_SHOW_TOKEN_USAGE = booleanPreferencesKey("show_token_usage")
    internal val KEY_LIFETIME_OFFER_SEEN = booleanPreferencesKey("lifetime_offer_seen")
    internal val KEY_INNER_THOUGHT = stringPreferencesKey("inner_thought_mode")
    internal val KEY_MOMENT_MAX_AGENT_COMMENTS = intPreferencesKey("moment_max_agent_comments")
    internal val KEY_MOMENT_MAX_POST_COMMENTS = intPreferencesKey("moment_max_post_comments")
    internal val KEY_MOMENT_AUTHOR_ONLY_AFTER_CAP = booleanPreferencesKey("moment_author_only_after_cap")
    internal val KEY_MOMENT_MAX_DAILY_POSTS = intPreferencesKey("moment_max_daily_posts")
    internal val KEY_MOMENT_MIN_POST_INTERVAL = intPreferencesKey("moment_min_post_interval_hours")
    /**
     * Each flow and setter hands on to its own piece (GalleryModeFlow, ShowTokenUsageMappedFlow,
     * weatherEnabledEdit, SetShowTokenUsageAction ...), which holds the default of an unset key.
     */
    fun galleryModeFlow(context: Context): Flow<String> =
        GalleryModeFlow(context.settingsDataStore.data)

    suspend fun setGalleryMode(context: Context, mode: String) {
        context.settingsDataStore.edit { setGalleryModeAction(it, mode) }
    }

    suspend fun setWhisperUseModel(context: Context, use: Boolean) {
        context.settingsDataStore.edit(whisperUseModelEdit(use))
    }

    fun whisperUseModelFlow(context: Context): Flow<Boolean> =
        context.settingsDataStore.data.mapWhisperUseModel()

    suspend fun setVoiceMode(context: Context, enabled: Boolean) {
        context.settingsDataStore.edit(voiceModeEdit(enabled))
    }

    fun voiceModeFlow(context: Context): Flow<Boolean> =
        context.settingsDataStore.data.mapVoiceMode()

    suspend fun setVoiceCloudEnabled(context: Context, enabled: Boolean) {
        context.settingsDataStore.edit(voiceCloudEnabledEdit(enabled))
    }

    fun voiceCloudEnabledFlow(context: Context): Flow<Boolean> =
        VoiceCloudEnabledMappedFlow(context.settingsDataStore.data)

    suspend fun setWebSearchEnabled(context: Context, enabled: Boolean) {
        context.settingsDataStore.edit(webSearchEnabledEdit(enabled))
    }

    fun webSearchEnabledFlow(context: Context): Flow<Boolean> =
        context.settingsDataStore.data.mapWebSearchEnabled()

    suspend fun setWeatherEnabled(context: Context, enabled: Boolean) {
        context.settingsDataStore.edit(weatherEnabledEdit(enabled))
    }

    fun weatherEnabledFlow(context: Context): Flow<Boolean> =
        context.settingsDataStore.data.mapWeatherEnabled()

    suspend fun setFreeCompanionMode(context: Context, enabled: Boolean) {
        context.settingsDataStore.edit { setFreeCompanionModeAction(it, enabled) }
    }

    fun freeCompanionModeFlow(context: Context): Flow<Boolean> =
        FreeCompanionModeFlow(context.settingsDataStore.data)

    suspend fun setCompanionModeEnabled(context: Context, enabled: Boolean) {
        context.settingsDataStore.edit { setCompanionModeEnabledAction(it, enabled) }
    }

    fun companionModeEnabledFlow(context: Context): Flow<Boolean> =
        CompanionModeEnabledFlow(context.settingsDataStore.data)

    suspend fun setTtsReplyMode(context: Context, mode: String) {
        context.settingsDataStore.edit(ttsReplyModeEdit(mode))
    }

    fun ttsReplyModeFlow(context: Context): Flow<String> =
        TtsReplyModeMappedFlow(context.settingsDataStore.data)

    suspend fun setShowTokenUsage(context: Context, enabled: Boolean) {
        context.settingsDataStore.edit { setShowTokenUsageAction(it, enabled) }
    }

    fun showTokenUsageFlow(context: Context): Flow<Boolean> =
        ShowTokenUsageMappedFlow(context.settingsDataStore.data)

    fun lifetimeOfferSeenFlow(context: Context): Flow<Boolean> =
        LifetimeOfferSeenMapFlow(context.settingsDataStore.data)

    suspend fun markLifetimeOfferSeen(context: Context) {
        // The qualified name points the call at the package-level function that edits the
        // MutablePreferences, rather than at this member of the same name.
        context.settingsDataStore.edit { com.misatia.chat.data.markLifetimeOfferSeen(it) }
    }

    suspend fun setInnerThoughtMode(context: Context, mode: String) {
        context.settingsDataStore.edit { setInnerThoughtModeAction(it, mode) }
    }

    fun innerThoughtModeFlow(context: Context): Flow<String> =
        InnerThoughtModeFlow(context.settingsDataStore.data)

    suspend fun setMomentCommentLimits(context: Context, limits: MomentCommentLimits) {
        context.settingsDataStore.edit { setMomentCommentLimitsAction(it, limits) }
    }

    fun momentCommentLimitsFlow(context: Context): Flow<MomentCommentLimits> =
        MomentCommentLimitsMapFlow(context.settingsDataStore.data)

    /**
     * Takes a one-off snapshot: first() suspends until the DataStore emits its current
     * preferences, then stops collecting.
     */
    suspend fun momentCommentLimits(context: Context): MomentCommentLimits =
        momentCommentLimitsFlow(context).first()


    /**
     * These strings are key names inside the encrypted preferences file, so they must stay stable
     * for stored values to be found. The three legacy keys are read only by readApiConfig's scan
     * and by migrateLegacy, which removes them.
     */
    private const val KEY_LEGACY_API_KEY = "api_key"
    private const val KEY_LEGACY_API_BASE_URL = "api_base_url"
    private const val KEY_LEGACY_API_MODEL = "api_model"
    private const val KEY_WEATHER_KEY = "weather_key"
    private const val KEY_AUXILIARY_SERVICES = "auxiliary_services"
    private const val KEY_TTS_BASE_URL = "tts_base_url"
    private const val KEY_TTS_MODEL = "tts_model"
    private const val KEY_TTS_KEY = "tts_api_key"
    private const val KEY_TTS_VOICE = "tts_voice"
    private const val KEY_REALTIME_MODEL = "realtime_model"
    private const val KEY_ALIYUN_TTS_MODEL = "aliyun_tts_model"
    private const val KEY_DASHSCOPE_BASE = "dashscope_base_url"
    private const val KEY_DASHSCOPE_KEY = "dashscope_api_key"
    private const val KEY_IMAGE_ROUTER_ENABLED = "image_router_enabled"
    private const val KEY_IMAGE_ROUTER_MODEL = "image_router_model"
    private const val KEY_IMAGE_MODELS = "image_models"
    private const val KEY_IMAGE_RULES = "image_rules"

    private const val KEY_LAST_PROVIDER = "last_provider"

    private const val KEY_FALLBACK_PROVIDER = "fallback_provider"

    /**
     * Per-provider key names are built by suffixing the provider, e.g. keyApiKey("siliconflow")
     * gives "api_key_siliconflow", so each provider keeps its own key, base and model side by
     * side.
     */
    internal fun keyApiKey(provider: String) = "api_key_$provider"

    internal fun keyApiBase(provider: String) = "api_base_url_$provider"

    internal fun keyApiModel(provider: String) = "api_model_$provider"

    /**
     * Agent keys combine both ids, e.g. agentId "a1" with provider "custom" gives
     * "agent_api_key_a1_custom"; an underscore inside an id can therefore make two different pairs
     * map to the same key.
     */
    internal fun keyAgentApiKey(agentId: String, provider: String) = "agent_api_key_${agentId}_$provider"

    /**
     * Builds a new EncryptedSharedPreferences handle on every call, backed by a master key using
     * the AES256_GCM scheme. Key names are encrypted with the deterministic AES256_SIV scheme so
     * lookups by name still work, and values use AES256_GCM.
     */
    internal fun securePrefs(context: Context): SharedPreferences = EncryptedSharedPreferences.create(
        context,
        "misatia_api_secure",
        MasterKey.Builder(context).run {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            build()
        },
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    /**
     * Returns an empty list both when nothing is stored and when the stored JSON fails to decode,
     * so callers can't tell those two cases apart.
     */
    suspend fun auxiliaryServices(context: Context): List<AuxiliaryService> = withContext(Dispatchers.IO) {
        val json = securePrefs(context).getString(KEY_AUXILIARY_SERVICES, null)
        if (json.isNullOrBlank()) return@withContext emptyList()
        runCatching {
            ApiClient.json.decodeFromString(
                kotlinx.serialization.builtins.ListSerializer(AuxiliaryService.serializer()),
                json,
            )
        }.getOrElse { emptyList() }
    }

    /**
     * The whole list is re-encoded and written under one key, replacing any earlier list; the
     * trailing Unit makes the function return Unit instead of commit's Boolean.
     */
    suspend fun saveAuxiliaryServices(context: Context, services: List<AuxiliaryService>) = withContext(Dispatchers.IO) {
        securePrefs(context).edit()
            .putString(
                KEY_AUXILIARY_SERVICES,
                ApiClient.json.encodeToString(
                    kotlinx.serialization.builtins.ListSerializer(AuxiliaryService.serializer()),
                    services,
                ),
            )
            .commit()
        Unit
    }

    suspend fun readApiConfig(context: Context, provider: String = ""): ApiConfig = withContext(Dispatchers.IO) {
        val prefs = securePrefs(context)

        // Migration runs before any lookup so that a legacy triple is already moved into
        // per-provider keys, and KEY_LAST_PROVIDER is already set, when this read resolves the
        // provider.
        migrateLegacy(prefs)

        // A blank argument means "use the last saved provider"; if none was saved either,
        // resolvedProvider stays blank and the scans below are used.
        val resolvedProvider = provider.ifBlank {
            prefs.getString(KEY_LAST_PROVIDER, "") ?: ""
        }

        // With a known provider, its own key is taken as stored, and a stored blank string is
        // kept. With no provider, the first non-blank key among deepseek, siliconflow and custom
        // wins, then the legacy key. For example, if only "api_key_custom" is set, that value is
        // used.
        val rawApiKey = when {
            resolvedProvider.isNotBlank() -> {
                prefs.getString(keyApiKey(resolvedProvider), null)
            }
            else -> {
                val fromProviderKeys = listOf("deepseek", "siliconflow", "custom")
                    .firstNotNullOfOrNull { p ->
                        prefs.getString(keyApiKey(p), null)
                            ?.takeIf { it.isNotBlank() }
                    }
                fromProviderKeys
                    ?: prefs.getString(KEY_LEGACY_API_KEY, null)
            }
        }
        // Base URL and model below are picked the same way as the key, each scanning providers on
        // its own, so with no provider the key, base and model may come from different providers.
        val rawApiBase = when {
            resolvedProvider.isNotBlank() ->
                prefs.getString(keyApiBase(resolvedProvider), null)
            else ->
                listOf("deepseek", "siliconflow", "custom")
                    .firstNotNullOfOrNull { p ->
                        prefs.getString(keyApiBase(p), null)
                            ?.takeIf { it.isNotBlank() }
                    }
                    ?: prefs.getString(KEY_LEGACY_API_BASE_URL, null)
        }
        val rawApiModel = when {
            resolvedProvider.isNotBlank() ->
                prefs.getString(keyApiModel(resolvedProvider), null)
            else ->
                listOf("deepseek", "siliconflow", "custom")
                    .firstNotNullOfOrNull { p ->
                        prefs.getString(keyApiModel(p), null)
                            ?.takeIf { it.isNotBlank() }
                    }
                    ?: prefs.getString(KEY_LEGACY_API_MODEL, null)
        }

        // Healing resets a base that doesn't mention its provider's name back to the preset. For
        // example, provider "deepseek" with a stored base lacking "deepseek" (case-insensitive)
        // gets presetBaseUrl("deepseek"). The result is then validated, falling back to the
        // provider's preset URL.
        val healedApiBase = rawApiBase?.let { base ->
            val healed = when (resolvedProvider) {
                "deepseek" ->
                    if (!base.contains("deepseek", ignoreCase = true)) ApiConfig.presetBaseUrl("deepseek") else base
                "siliconflow" ->
                    if (!base.contains("siliconflow", ignoreCase = true)) ApiConfig.presetBaseUrl("siliconflow") else base
                else -> base
            }
            safeEndpoint(healed, resolvedProvider, ApiConfig.presetBaseUrl(resolvedProvider))
        }

        // A blank provider is reported as PROVIDER_DEEPSEEK, while the preset base and model
        // lookups above and below still receive the blank resolvedProvider.
        ApiConfig(
            provider = resolvedProvider.ifBlank { ApiConfig.PROVIDER_DEEPSEEK },
            apiKey = rawApiKey
                ?: prefs.getString(KEY_LEGACY_API_KEY, "")
                ?: "",
            baseUrl = healedApiBase
                ?: rawApiBase?.let { safeEndpoint(it, resolvedProvider, ApiConfig.presetBaseUrl(resolvedProvider)) }
                ?: safeEndpoint(ApiConfig.presetBaseUrl(resolvedProvider), resolvedProvider, ApiConfig.presetBaseUrl(resolvedProvider)),
            model = rawApiModel ?: ApiConfig.presetModel(resolvedProvider),
            weatherKey = prefs.getString(KEY_WEATHER_KEY, "").orEmpty(),
            ttsBaseUrl = prefs.getString(KEY_TTS_BASE_URL, ApiConfig.DEFAULT_TTS_BASE_URL)
                ?: ApiConfig.DEFAULT_TTS_BASE_URL,
            ttsModel = prefs.getString(KEY_TTS_MODEL, ApiConfig.DEFAULT_TTS_MODEL)
                ?: ApiConfig.DEFAULT_TTS_MODEL,
            ttsApiKey = prefs.getString(KEY_TTS_KEY, "")
                ?: "",
            ttsVoice = prefs.getString(KEY_TTS_VOICE, ApiConfig.DEFAULT_TTS_VOICE)
                ?: ApiConfig.DEFAULT_TTS_VOICE,
            realtimeModel = prefs.getString(KEY_REALTIME_MODEL, ApiConfig.DEFAULT_REALTIME_MODEL)
                ?: ApiConfig.DEFAULT_REALTIME_MODEL,
            aliyunTtsModel = prefs.getString(KEY_ALIYUN_TTS_MODEL, ApiConfig.DEFAULT_ALIYUN_TTS_MODEL)
                ?: ApiConfig.DEFAULT_ALIYUN_TTS_MODEL,
            dashscopeBaseUrl = safeEndpoint(
                prefs.getString(KEY_DASHSCOPE_BASE, builtInDashscopeBase()) ?: builtInDashscopeBase(),
                "",
                builtInDashscopeBase(),
                builtInDashscopeBase(),
            ),
            dashscopeApiKey = prefs.getString(KEY_DASHSCOPE_KEY, builtInDashscopeKey())
                ?.takeIf { it.isNotBlank() }
                ?: builtInDashscopeKey(),
            imageRouterEnabled = prefs.getBoolean(KEY_IMAGE_ROUTER_ENABLED, false),
            imageRouterModel = prefs.getString(KEY_IMAGE_ROUTER_MODEL, ApiConfig.DEFAULT_IMAGE_ROUTER_MODEL)
                ?: ApiConfig.DEFAULT_IMAGE_ROUTER_MODEL,
            imageModels = decodeImageModels(prefs.getString(KEY_IMAGE_MODELS, "").orEmpty()),
            imageRules = ImageRule.decode(prefs.getString(KEY_IMAGE_RULES, null)),
        )
    }

    /**
     * Returns null when no fallback provider is set or when that provider has no non-blank API
     * key, so callers only ever get a usable fallback config.
     */
    suspend fun readFallbackConfig(context: Context): ApiConfig? {
        val fallbackProv = fallbackProvider(context)
        if (fallbackProv.isBlank()) return null

        // Reading through readApiConfig also runs legacy migration and endpoint healing for the
        // fallback provider.
        val config = readApiConfig(context, fallbackProv)
        return if (config.apiKey.isNotBlank()) config else null
    }

    suspend fun readAgentApiKey(context: Context, agentId: String, provider: String): String = withContext(Dispatchers.IO) {
        securePrefs(context)
            .getString(keyAgentApiKey(agentId, provider), "")
            .orEmpty()
    }

    suspend fun saveAgentApiKey(
        context: Context,
        agentId: String,
        provider: String,
        apiKey: String,
    ) = withContext(Dispatchers.IO) {
        // Writes without validation; an empty apiKey is stored as is, and readAgentApiKey reads it
        // back as "".
        securePrefs(context).edit()
            .putString(keyAgentApiKey(agentId, provider), apiKey)
            .commit()
        Unit
    }

    suspend fun saveApiConfig(context: Context, provider: String, config: ApiConfig) = withContext(Dispatchers.IO) {
        // The per-provider triple and KEY_LAST_PROVIDER are written exactly as given in config;
        // only the DashScope base below goes through safeEndpoint before storing.
        val editor = securePrefs(context).edit()
            .putString(KEY_LAST_PROVIDER, provider)
            .putString(keyApiKey(provider), config.apiKey)
            .putString(keyApiBase(provider), config.baseUrl)
            .putString(keyApiModel(provider), config.model)

        editor.putString(KEY_WEATHER_KEY, config.weatherKey)
            .putString(KEY_TTS_BASE_URL, config.ttsBaseUrl)
            .putString(KEY_TTS_MODEL, config.ttsModel)
            .putString(KEY_TTS_VOICE, config.ttsVoice)
            .putString(KEY_REALTIME_MODEL, config.realtimeModel)
            .putString(KEY_ALIYUN_TTS_MODEL, config.aliyunTtsModel)
            .putString(KEY_DASHSCOPE_BASE, safeEndpoint(config.dashscopeBaseUrl, fallback = builtInDashscopeBase()))
            .putBoolean(KEY_IMAGE_ROUTER_ENABLED, config.imageRouterEnabled)
            .putString(KEY_IMAGE_ROUTER_MODEL, config.imageRouterModel)
            .putString(KEY_IMAGE_MODELS, encodeImageModels(config.imageModels))
            .putString(KEY_IMAGE_RULES, ImageRule.encode(config.imageRules))
            .commit()

        // Secret keys go in separate commits and only when non-blank, so saving a config with a
        // blank DashScope or TTS key keeps the key already stored rather than erasing it.
        if (config.dashscopeApiKey.isNotBlank()) {
            securePrefs(context).edit()
                .putString(KEY_DASHSCOPE_KEY, config.dashscopeApiKey)
                .commit()
        }

        if (config.ttsApiKey.isNotBlank()) {
            securePrefs(context).edit()
                .putString(KEY_TTS_KEY, config.ttsApiKey)
                .commit()
        }
    }

    /**
     * The fallback provider is committed first, then saveApiConfig runs, which also sets
     * KEY_LAST_PROVIDER to this same provider.
     */
    suspend fun saveFallbackApiConfig(context: Context, provider: String, config: ApiConfig) = withContext(Dispatchers.IO) {
        securePrefs(context).edit()
            .putString(KEY_FALLBACK_PROVIDER, provider)
            .commit()
        saveApiConfig(context, provider, config)
    }

    suspend fun fallbackProvider(context: Context): String = withContext(Dispatchers.IO) {
        securePrefs(context).getString(KEY_FALLBACK_PROVIDER, "").orEmpty()
    }

    suspend fun lastProvider(context: Context): String = withContext(Dispatchers.IO) {
        securePrefs(context).getString(KEY_LAST_PROVIDER, "").orEmpty()
    }

    /**
     * Setting a blank provider turns the fallback off, since readFallbackConfig returns null for a
     * blank provider.
     */
    suspend fun setFallbackProvider(context: Context, provider: String) = withContext(Dispatchers.IO) {
        securePrefs(context).edit()
            .putString(KEY_FALLBACK_PROVIDER, provider)
            .commit()
        Unit
    }

    /**
     * Blank or undecodable JSON yields ApiConfig.defaultImageModels(), so a fresh install and a
     * corrupt entry read the same.
     */
    internal fun decodeImageModels(json: String): List<ImageModelSlot> =
        if (json.isBlank()) {
            ApiConfig.defaultImageModels()
        } else {
            runCatching {
                ApiClient.json.decodeFromString(
                    kotlinx.serialization.builtins.ListSerializer(ImageModelSlot.serializer()),
                    json,
                )
            }.getOrElse { ApiConfig.defaultImageModels() }
        }

    internal fun builtInDashscopeKey(): String =
        ""

    internal fun builtInDashscopeBase(): String =
        "https://dashscope.aliyuncs.com/api/v1"

    /**
     * Uses the same ApiClient.json instance and list serializer as decodeImageModels, so whatever
     * is saved here reads back there.
     */
    internal fun encodeImageModels(slots: List<ImageModelSlot>): String =
        ApiClient.json.encodeToString(
            kotlinx.serialization.builtins.ListSerializer(ImageModelSlot.serializer()),
            slots,
        )

    /**
     * Matching is a case-insensitive substring test, e.g. "FLUX.1-dev" lowercases to contain
     * "flux" and returns true; any model whose name contains one of these fragments matches.
     */
    internal fun isSiliconFlowImageOnlyModel(model: String): Boolean {
        val lower = model.lowercase()
        return "z-image" in lower ||
            "kolors" in lower ||
            "qwen-image" in lower ||
            "flux" in lower ||
            "stable-diffusion" in lower
    }

    // Moves a single legacy key/base/model triple into the per-provider keys.
    internal fun migrateLegacy(preferences: android.content.SharedPreferences) {
        // Nothing happens unless a non-blank legacy key exists, so after a successful migration
        // removes it, later calls return at once.
        val legacyApiKey = preferences.getString(KEY_LEGACY_API_KEY, "") ?: ""
        if (legacyApiKey.isBlank()) return

        val legacyBase = preferences.getString(KEY_LEGACY_API_BASE_URL, "") ?: ""
        val legacyModel = preferences.getString(KEY_LEGACY_API_MODEL, "") ?: ""
        // The provider is guessed from the legacy base: a base containing "deepseek" maps to
        // deepseek, one containing "siliconflow" to siliconflow, any other non-blank base to
        // custom, and a blank base to deepseek.
        val provider = when {
            legacyBase.contains("deepseek", ignoreCase = true) -> "deepseek"
            legacyBase.contains("siliconflow", ignoreCase = true) -> "siliconflow"
            legacyBase.isNotBlank() -> "custom"
            else -> "deepseek"
        }
        val existingApiKey = preferences.getString(keyApiKey(provider), "")
        // If that provider already has its own key, the legacy entries are left untouched rather
        // than overwriting it.
        if (!existingApiKey.isNullOrBlank()) return

        // Writes the per-provider triple (validated base, preset model when blank), marks the
        // provider as last used and deletes the legacy keys, all in one commit.
        preferences.edit()
            .putString(keyApiKey(provider), legacyApiKey)
            .putString(keyApiBase(provider), safeEndpoint(legacyBase, provider, ApiConfig.presetBaseUrl(provider)))
            .putString(keyApiModel(provider), if (legacyModel.isBlank()) ApiConfig.presetModel(provider) else legacyModel)
            .putString(KEY_LAST_PROVIDER, provider)
            .remove(KEY_LEGACY_API_KEY)
            .remove(KEY_LEGACY_API_BASE_URL)
            .remove(KEY_LEGACY_API_MODEL)
            .commit()
    }

    // Returns the normalized endpoint when it passes validation, otherwise the fallback.
    internal fun safeEndpoint(
        value: String,
        provider: String = "",
        fallback: String = "",
        logSource: String = "",
        kind: String = "",
    ): String = ApiEndpointPolicy.normalize(value).let { candidate ->
        if (ApiEndpointPolicy.validateEndpoint(candidate, provider, logSource.ifBlank { kind }) == null) candidate else fallback
    }

    /**
     * Applies the same rule readApiConfig uses inline: deepseek and siliconflow bases that don't
     * name their provider become the preset, and other providers keep the base unchanged.
     */
    internal fun healBaseUrl(provider: String, base: String): String =
        when (provider) {
            "deepseek" -> if (base.contains("deepseek", ignoreCase = true)) base else ApiConfig.presetBaseUrl(provider)
            "siliconflow" -> if (base.contains("siliconflow", ignoreCase = true)) base else ApiConfig.presetBaseUrl(provider)
            else -> base
        }
}
