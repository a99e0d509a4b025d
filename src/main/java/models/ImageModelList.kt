@file:JvmName("ImageModelListKt")

package models

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.backdrop.astroColors
import app.chat.ui5.ModelListContent
import app.settings.Label
import app.settings.Slot
import garnerio.ActionButtonLambda

/**
 * The model list a provider returned, as a dialog: ModelListContent (variant 2) draws the search
 * field and the [models] that contain [query], or the loading sign, [message] or 没有匹配的模型;
 * tapping one hands it to [onSelect].
 */
@Composable
fun ModelPicker(
    models: List<String>,
    query: String,
    loading: Boolean,
    message: String?,
    onQueryChange: (String) -> Unit,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = astroColors()
    val filtered = remember(models, query) { models.filter { it.contains(query.trim(), ignoreCase = true) } }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onDismiss) { Label(ActionButtonLambda(18)) } },
        title = { Text("选择模型（${models.size}）") },
        text = { Slot(ModelListContent(query, onQueryChange, loading, message, colors, filtered, onSelect)) },
    )
}

/** The model search field's placeholder. */
object ModelPickerSingletons {
    @JvmField
    val fieldLabel: @Composable () -> Unit = { Text("筛选模型") }
}
