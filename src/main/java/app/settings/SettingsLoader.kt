/*
 * Fills the settings screen's state from SettingsStore and holds isLoading true while it does. The
 * last-used provider's config fills the primary, TTS, weather and image fields. After that, a
 * leftover fallback provider, if one is set, is moved into the auxiliary service list and then
 * cleared, so later loads skip that step.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.SettingsStore

suspend fun loadSettings(
    context: Context,
    isLoading: MutableState<Boolean>,
    provider: MutableState<String>,
    baseUrl: MutableState<String>,
    apiKey: MutableState<String>,
    model: MutableState<String>,
    ttsApiKey: MutableState<String>,
    ttsBaseUrl: MutableState<String>,
    ttsModel: MutableState<String>,
    ttsVoice: MutableState<String>,
    amapKey: MutableState<String>,
    imageModels: MutableState<List<ImageModelEntry>>,
    imageRules: MutableState<String>,
    imageRouterEnabled: MutableState<Boolean>,
    imageRouterModel: MutableState<String>,
    auxProvider: MutableState<String>,
    auxBaseUrl: MutableState<String>,
    auxApiKey: MutableState<String>,
    auxModel: MutableState<String>,
    auxServices: MutableState<List<AuxiliaryService>>,
) {
    isLoading.value = true
    provider.value = SettingsStore.lastProvider(context)
    val config = SettingsStore.readApiConfig(context, provider.value)
    baseUrl.value = config.baseUrl
    apiKey.value = config.apiKey
    model.value = config.model
    ttsApiKey.value = config.ttsApiKey
    ttsBaseUrl.value = config.ttsBaseUrl
    ttsModel.value = config.ttsModel
    ttsVoice.value = config.ttsVoice
    amapKey.value = config.weatherKey
    // An empty stored image model list is replaced by the built-in defaults, so the editor never
    // opens empty.
    imageModels.value = config.imageModels.ifEmpty { ApiConfig.defaultImageModels() }
    imageRules.value = config.imageRules
    imageRouterEnabled.value = config.imageRouterEnabled
    imageRouterModel.value = config.imageRouterModel

    auxProvider.value = SettingsStore.fallbackProvider(context)
    // With no fallback provider there is nothing to move. It loads the saved auxiliary list,
    // leaves the aux fields as they were, and returns early.
    if (auxProvider.value.isBlank()) {
        auxServices.value = SettingsStore.auxiliaryServices(context)
        isLoading.value = false
        return
    }

    val fallbackConfig = SettingsStore.readApiConfig(context, auxProvider.value)
    auxBaseUrl.value = fallbackConfig.baseUrl
    auxApiKey.value = fallbackConfig.apiKey
    auxModel.value = fallbackConfig.model

    val existing = SettingsStore.auxiliaryServices(context)
    // The fallback becomes a service only when no auxiliary services are saved yet. Otherwise the
    // saved list is kept as is and the fallback is not added to it, although it is still cleared
    // below.
    if (existing.isEmpty()) {
        // The purpose comes from the model name. For example, "FunAudioLLM/SenseVoiceSmall"
        // contains "sensevoice" when case is ignored, so it becomes "asr". A name with none of
        // sensevoice, speech or whisper becomes "other".
        val legacy = AuxiliaryService(
            id = System.currentTimeMillis().toString(),
            provider = auxProvider.value,
            name = auxProvider.value,
            baseUrl = fallbackConfig.baseUrl,
            apiKey = fallbackConfig.apiKey,
            model = fallbackConfig.model,
            purpose = if (fallbackConfig.model.contains("sensevoice", ignoreCase = true) || fallbackConfig.model.contains("speech", ignoreCase = true) || fallbackConfig.model.contains("whisper", ignoreCase = true)) "asr" else "other",
            createdAt = System.currentTimeMillis(),
        )
        auxServices.value = listOf(legacy)
        SettingsStore.saveAuxiliaryServices(context, listOf(legacy))
    } else {
        auxServices.value = existing
    }

    // The old single-fallback row is now represented as an auxiliary service.
    SettingsStore.setFallbackProvider(context, "")
    isLoading.value = false
}
