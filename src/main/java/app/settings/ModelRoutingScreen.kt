/*
 * Shows and edits the image routing settings: a list of image model slots, each edited in a
 * ModelSlotCard, plus a routing rules editor and route tests drawn by other composables. The
 * states come from caller-owned MutableState parameters or from remembered defaults. When
 * loadStored is true, a LaunchedEffect reads the stored image config on the IO dispatcher and
 * overwrites them once. A slot's list icon calls openModelPicker, which records the slot index as
 * a string and fetches the model list in the background. ModelPickerDialog filters that list by
 * the query and writes the picked id into that slot, or into routerModel when the target is not a
 * valid index.
 */
package app.settings

import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.ImageModelSlot

import app.backdrop.AstroColors
import app.chat.ui.SettingsSlotContent
import app.chat.ui3.ChatScreenLambda

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Image model routing: edits the image model slots (name + model id); a model id can be
// picked from the fetched model list through a searchable dialog.

@Composable
fun ModelRoutingScreen(
    onBack: () -> Unit,
    // The 模型 API page hands in its own states, which it loads and saves (then [loadStored] is
    // false); alone, the page keeps its own and loads them on entry.
    imageModelsState: MutableState<List<ImageModelSlot>> = remember { mutableStateOf(ApiConfig.defaultImageModels()) },
    routingPromptState: MutableState<String> = remember { mutableStateOf("生成非含人物的照片一律用 Kwai-Kolors/Kolors（排景色、有路人之类的也算在内）\n生成带人物（仅限有 AI 本人的照片）用 Tongyi-MAI/Z-Image-Turbo") },
    routingEnabledState: MutableState<Boolean> = remember { mutableStateOf(true) },
    routerModelState: MutableState<String> = remember { mutableStateOf("") },
    loadStored: Boolean = true,
) {
    val ac = AstroColors.current
    val context = LocalContext.current
    // This scope belongs to the composition, so a model fetch still running is cancelled when the
    // screen leaves it.
    val scope = rememberCoroutineScope()

    // These delegate to the passed-in states, so every write here is seen by whoever owns them,
    // such as a parent page that saves them.
    var imageModels by imageModelsState
    var routingPrompt by routingPromptState
    var routingEnabled by routingEnabledState
    var routerModel by routerModelState
    var loadingConfig by remember { mutableStateOf(true) }
    // These stay MutableState objects, not delegates, because ChatScreenLambda receives the
    // holders themselves and may write them.
    val testingRouting = remember { mutableStateOf(false) }
    val routingTestResult = remember { mutableStateOf<String?>(null) }
    // Null hides the picker dialog. A slot index as a string targets that slot, and any other
    // string sends the pick to routerModel.
    var pickerTarget by remember { mutableStateOf<String?>(null) }
    // This list is replaced only by a successful fetch, so a failed fetch leaves the previous list
    // in place behind the error text.
    var fetchedModels by remember { mutableStateOf<List<String>>(emptyList()) }
    var pickerQuery by remember { mutableStateOf("") }
    var fetchingModels by remember { mutableStateOf(false) }
    var fetchError by remember { mutableStateOf<String?>(null) }
    var testingImage by remember { mutableStateOf(false) }
    var imageTestResult by remember { mutableStateOf<String?>(null) }

    // Opens the picker for the given target and loads the model list in the background.
    fun openModelPicker(target: String) {
        // These are set before the coroutine starts, so the dialog opens at once with a spinner,
        // an empty query and no stale error.
        pickerTarget = target
        pickerQuery = ""
        fetchError = null
        fetchingModels = true
        scope.launch {
            try {
                // The fetch runs on IO, and the result is assigned back in the scope's own
                // context, where Compose state is written.
                fetchedModels = withContext(Dispatchers.IO) { ApiConfig.fetchModels(context) }
            } catch (e: Exception) {
                // A failure with a null message gets the app's own failure text, so the dialog
                // still shows an error.
                fetchError = e.message ?: "拉取模型列表失败"
            }
            // This runs after both the success and the catch path, so the spinner always stops
            // once the fetch ends.
            fetchingModels = false
        }
    }

    // The Unit key makes this run once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        // When the caller owns and loads the states, nothing is read and loadingConfig stays true.
        if (!loadStored) return@LaunchedEffect
        val cfg = withContext(Dispatchers.IO) { ApiConfig.image(context) }
        // These overwrite the current states wholesale, so any edit made before the load finishes
        // is replaced by the stored values.
        imageModels = cfg.models
        routingEnabled = cfg.routingEnabled
        routingPrompt = cfg.decisionPrompt
        routerModel = cfg.routerModel
        loadingConfig = false
    }

    Box(Modifier.fillMaxSize().background(ac.background)) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = ac.textPrimary)
                }
                Text("智能模型路由", color = ac.textPrimary, style = MaterialTheme.typography.titleMedium)
            }

            // Weight 1f makes the list fill the height left below the header row.
            LazyColumn(
                Modifier.weight(1f),
                contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 42.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Items are keyed by position, so removing slot 1 of 3 keeps indices 0 and 2, and
                // the old slot 2 is then shown as index 1. Each edit builds a new list instead of
                // mutating the old one, because a new list instance is what triggers
                // recomposition. Because removable requires more than one slot, the UI never
                // removes the last slot.
                itemsIndexed(imageModels) { index, slot ->
                    ModelSlotCard(
                        slot = slot,
                        index = index,
                        removable = imageModels.size > 1,
                        onChange = { updated ->
                            imageModels = imageModels.toMutableList().also { it[index] = updated }
                        },
                        onPickModel = { openModelPicker(index.toString()) },
                        onRemove = { imageModels = imageModels.filterIndexed { i, _ -> i != index } }
                    )
                }
                // The rules editor (SettingsSlotContent kind 13) and the route tests (ChatScreenLambda's
                // last case: 测风景 and 测人物, SettingsSlotContent kinds 14 and 15).
                item { Column { SettingsSlotContent(ac, routingPromptState, 13)() } }
                item { Column { ChatScreenLambda(ac, scope, context, testingRouting, routingTestResult, 3).content(null) } }
            }
        }
    }

    // The dialog stays up while pickerTarget is non-null. Both a pick and a dismiss clear it.
    if (pickerTarget != null) {
        ModelPickerDialog(
            models = fetchedModels,
            query = pickerQuery,
            loading = fetchingModels,
            error = fetchError,
            onQueryChange = { pickerQuery = it },
            onPick = { picked ->
                val index = pickerTarget?.toIntOrNull()
                if (index != null && index in imageModels.indices) {
                    // The range check protects against a stale index. With target "2" and only two
                    // slots (indices 0..1), the pick goes to routerModel instead. "__router" also
                    // parses to null and goes there.
                    imageModels = imageModels.toMutableList().also { it[index] = it[index].copy(model = picked) }
                } else {
                    routerModel = picked
                }
                pickerTarget = null
            },
            onDismiss = { pickerTarget = null }
        )
    }
}

/** The page alone, as SettingsActionHandler kind 21 shows it: its own states, loaded on entry. */
@Composable
fun ModelRoutingScreen(onBack: () -> Unit) = ModelRoutingScreen(onBack, loadStored = true)

/**
 * This dialog is stateless: the caller owns the list, the query, the loading flag and the error,
 * and it closes the dialog in onPick or onDismiss.
 */
@Composable
fun ModelPickerDialog(
    models: List<String>,
    query: String,
    loading: Boolean,
    error: String?,
    onQueryChange: (String) -> Unit,
    onPick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val ac = AstroColors.current
    // The filter is recomputed only when models or query change. Trimming makes " flux " match
    // like "flux", and an empty query matches every model, because every string contains "".
    val filtered = remember(models, query) {
        models.filter { it.contains(query.trim(), ignoreCase = true) }
    }
    // The only button, 关闭, just dismisses, so a model is chosen only by tapping a row.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("关闭") }
        },
        title = { Text("选择模型（${models.size}）") },
        text = {
            Column {
                OutlinedTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true
                )
                Spacer(Modifier.height(8.dp))
                // Loading takes priority over an error, and an error takes priority over the list,
                // so the spinner hides everything while a fetch runs.
                when {
                    loading -> CircularProgressIndicator(color = ac.textPrimary)
                    error != null -> Text(error, color = ac.textSecondary)
                    else -> LazyColumn {
                        // Tapping a row only reports the model. Closing the dialog is left to the
                        // caller's onPick.
                        items(filtered) { model ->
                            Text(
                                model,
                                Modifier.fillMaxWidth().clickable { onPick(model) }.padding(vertical = 10.dp),
                                color = ac.textPrimary
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * The card holds no state. Each edit sends a copy of slot with one field changed to onChange, and
 * the caller stores it.
 */
@Composable
fun ModelSlotCard(
    slot: ImageModelSlot,
    index: Int,
    removable: Boolean,
    onChange: (ImageModelSlot) -> Unit,
    onPickModel: () -> Unit,
    onRemove: () -> Unit
) {
    val ac = AstroColors.current
    val shape = RoundedCornerShape(16.dp)
    Column(
        Modifier.fillMaxWidth()
            .clip(shape)
            .background(ac.surface, shape)
            .border(1.dp, ac.border, shape)
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title is numbered from 1, so index 0 shows as 模型 1.
            Text(
                "模型 ${index + 1}",
                Modifier.weight(1f),
                color = ac.textSecondary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium
            )
            // The delete button is omitted rather than disabled when removal is not allowed.
            if (removable) {
                IconButton(onClick = onRemove, modifier = Modifier.size(32.dp)) {
                    Icon(Icons.Filled.Delete, contentDescription = null, tint = ac.textSecondary)
                }
            }
        }
        Spacer(Modifier.height(4.dp))
        OutlinedTextField(
            value = slot.label,
            onValueChange = { onChange(slot.copy(label = it)) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("名称") },
            singleLine = true
        )
        Spacer(Modifier.height(8.dp))
        // The model id can be typed freely here or filled from the picker through onPickModel.
        // Both paths write the same field.
        OutlinedTextField(
            value = slot.model,
            onValueChange = { onChange(slot.copy(model = it)) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("模型 ID") },
            trailingIcon = {
                IconButton(onClick = onPickModel) {
                    Icon(Icons.AutoMirrored.Filled.List, contentDescription = null, tint = ac.textSecondary)
                }
            },
            singleLine = true
        )
    }
}

/**
 * Opens the model picker for [target] (a slot's id, or "__router" for the router model) and loads
 * the provider's model list into [models] (SlotActionHandler, RouterInitializer phase 1).
 */
fun startPrediction(
    scope: kotlinx.coroutines.CoroutineScope,
    pickerTarget: androidx.compose.runtime.MutableState<Any?>,
    query: androidx.compose.runtime.MutableState<Any?>,
    error: androidx.compose.runtime.MutableState<Any?>,
    fetching: androidx.compose.runtime.MutableState<Any?>,
    context: android.content.Context,
    models: androidx.compose.runtime.MutableState<Any?>,
    target: String,
) {
    // These steps are the same as openModelPicker's, applied to states the caller passes in.
    // Because they are typed Any?, models receives whatever fetchModels returns.
    pickerTarget.value = target
    query.value = ""
    error.value = null
    fetching.value = true
    // The fetch runs in the caller's scope, so cancelling that scope stops it.
    scope.launch {
        try {
            models.value = withContext(Dispatchers.IO) { ApiConfig.fetchModels(context) }
        } catch (e: Exception) {
            error.value = e.message ?: "拉取模型列表失败"
        }
        // As in openModelPicker, the busy flag clears after both success and failure.
        fetching.value = false
    }
}

/** Sets a busy flag (PersonaImportAction's image route tests mark themselves running with it). */
fun setToggle(state: androidx.compose.runtime.MutableState<Any?>, value: Boolean) {
    // The Boolean is stored in an Any?-typed holder, so readers must cast it back.
    state.value = value
}
