/*
 * Reads the stored API configuration for one provider and copies each field into its matching
 * Compose state, then clears the testing flag.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.SettingsStore

internal suspend fun loadApiSettings(
    context: Context,
    provider: String,
    baseUrl: MutableState<String>,
    apiKey: MutableState<String>,
    model: MutableState<String>,
    imageModels: MutableState<List<ImageModelEntry>>,
    imageRules: MutableState<String>,
    imageRouter: MutableState<Boolean>,
    imageMainModel: MutableState<String>,
    testing: MutableState<Boolean>
) {
    val config = SettingsStore.readApiConfig(context, provider)
    baseUrl.value = config.baseUrl
    apiKey.value = config.apiKey
    model.value = config.model
    // An empty stored image-model list is replaced with ApiConfig's defaults, so the editor shows
    // those instead of an empty list.
    imageModels.value = config.imageModels.ifEmpty { ApiConfig.defaultImageModels() }
    imageRules.value = config.imageRules
    imageRouter.value = config.imageRouterEnabled
    imageMainModel.value = config.imageRouterModel
    // Cleared last, after every field has been filled from storage.
    testing.value = false
}
