@file:Suppress("ClassName", "UNCHECKED_CAST")

package y5

import android.content.Context
import androidx.compose.runtime.MutableState
import app.settings.fetchModels
import com.misatia.chat.data.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The routing-decision model field's picker button (t0.e1_2, its default variant): opens the model picker
 * with the decision model as its target and loads the model list in the background, as
 * ModelRoutingScreen's openModelPicker does for a slot. The states are the picker's: target
 * (String?, null = closed; "router" = the decision model), query (String), error (String?),
 * loading (Boolean) and the fetched models (List<String>).
 */
class c_2(
    private val scope: CoroutineScope,
    private val pickerTarget: MutableState<*>,
    private val pickerQuery: MutableState<*>,
    private val fetchError: MutableState<*>,
    private val fetchingModels: MutableState<*>,
    private val context: Context,
    private val fetchedModels: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        // The previous list is kept, not cleared, while the new fetch runs.
        (pickerTarget as MutableState<String?>).value = "router"
        (pickerQuery as MutableState<String>).value = ""
        (fetchError as MutableState<String?>).value = null
        (fetchingModels as MutableState<Boolean>).value = true
        scope.launch {
            try {
                (fetchedModels as MutableState<List<String>>).value =
                    withContext(Dispatchers.IO) { ApiConfig.fetchModels(context) }
            } catch (e: Exception) {
                fetchError.value = e.message ?: "拉取模型列表失败"
            }
            // Runs after both success and failure, so the spinner always stops.
            fetchingModels.value = false
        }
    }
}
