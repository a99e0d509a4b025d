package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** One chip of the service form (kind, provider or recommended model). */
@Composable
fun ServiceChip(label: String, selected: Boolean, onClick: () -> Unit) {
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) })
}

/** A text field's label. */
@Composable
fun ServiceFieldLabel(text: String) {
    Text(text)
}

/** Shows or hides the key typed into the service form. */
@Composable
fun KeyVisibilityToggle(visible: MutableState<Any?>) {
    TextButton(onClick = { visible.value = !(visible.value as Boolean) }) {
        Text(if (visible.value as Boolean) "隐藏" else "显示")
    }
}

/**
 * The model field's trailing content: 搜索 fetches the provider's model list with the form's key
 * (ValidateApiKeyAction), and the list drops down to pick from.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ModelSearchTrailing(
    scope: CoroutineScope,
    apiKey: MutableState<Any?>,
    provider: MutableState<Any?>,
    model: MutableState<Any?>,
    kind: MutableState<Any?>,
    models: MutableState<Any?>,
    message: MutableState<Any?>,
    asrModels: List<*>,
    baseUrl: MutableState<Any?>,
    showModels: MutableState<Any?>,
    searching: MutableState<Any?>,
    error: MutableState<Any?>,
) {
    Column {
        TextButton(
            enabled = searching.value != true,
            onClick = ValidateApiKeyAction(
                scope, apiKey, message, searching, asrModels, provider, baseUrl, model, kind, models, showModels, error,
            )::invoke,
        ) { Text(if (searching.value == true) "搜索中" else "搜索") }
        DropdownMenu(expanded = showModels.value == true, onDismissRequest = { showModels.value = false }) {
            (models.value as List<String>? ?: emptyList()).forEach { id ->
                DropdownMenuItem(text = { Text(id) }, onClick = {
                    model.value = id
                    showModels.value = false
                })
            }
        }
    }
}
