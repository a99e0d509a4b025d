/*
 * Reads the API config stored under "siliconflow" and copies its image model list, image rules and
 * router settings into Compose state holders, substituting defaults when the list is empty or the
 * rules are blank.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.ImageModelSlot
import com.misatia.chat.data.SettingsStore

internal suspend fun ImageConfigLoader(
    context: Context,
    imageModelsState: MutableState<List<ImageModelSlot>>,
    imageRulesState: MutableState<String>,
    routerEnabledState: MutableState<Boolean>,
    routerModelState: MutableState<String>,
    loadingState: MutableState<Boolean>,
) {
    val config = SettingsStore.readApiConfig(context, "siliconflow")
    imageModelsState.value = config.imageModels.ifEmpty { ApiConfig.defaultImageModels() }
    imageRulesState.value = config.imageRules.ifBlank { DEFAULT_RULES }
    routerEnabledState.value = config.imageRouterEnabled
    routerModelState.value = config.imageRouterModel
    // The loading flag is cleared only after every other state holds its loaded value, so a screen
    // keyed on it never sees partly filled fields.
    loadingState.value = false
}
