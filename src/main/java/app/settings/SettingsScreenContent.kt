/*
 * Builds the settings list as a LazyListScope receiver. Its invoke adds one item per header,
 * button or field in a fixed order, then one row for each entry of items. Each item's content
 * object is given the MutableState it shows, so its edits write straight back into state that the
 * caller owns.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.common.CallbackItemContent
import app.editors.KeyFieldContent
import app.fields.ItemContentType
import app.fields.StateFieldContent
import app.lists.ListItemContent
import app.toggles.PairedStateContent
import app.toggles.SingleStateContent
import com.misatia.chat.data.AuxiliaryService
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own. Each field is passed unchanged to the content objects built in
 * invoke, so a new state or callback has to be added both here and in the matching item call.
 */
class SettingsScreenContent(
    private val items: List<*>,
    private val onBack: () -> Unit,
    private val onTabChange: () -> Unit,
    private val onSave: () -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val baseUrl: MutableState<String>,
    private val apiKey: MutableState<String>,
    private val provider: MutableState<String>,
    private val ttsApiKey: MutableState<String>,
    private val ttsBaseUrl: MutableState<String>,
    private val ttsModel: MutableState<String>,
    private val ttsVoice: MutableState<String>,
    private val amapKey: MutableState<String>,
    private val imageModelsText: MutableState<String>,
    private val imageRules: MutableState<String>,
    private val imageRouterEnabled: MutableState<Boolean>,
    private val imageRouterModel: MutableState<String>,
    private val exportLauncher: c.f_2,
    private val importLauncher: c.f_2,
    private val importProviders: MutableState<Boolean>,
    private val auxServices: MutableState<List<AuxiliaryService>>,
    private val auxBaseUrl: MutableState<String>,
    private val auxApiKey: MutableState<String>,
    private val auxModel: MutableState<String>,
    private val status: MutableState<String>,
    private val onExport: () -> Unit,
    private val loading: MutableState<Boolean>,
    private val auxTesting: MutableState<Boolean>,
    private val auxProvider: MutableState<String>,
    private val onImport: () -> Unit,
    private val onModelChange: () -> Unit,
    private val hostState: t0.d6_2,
) : Function1<LazyListScope, Unit> {
    // Items show in the order they are added, so moving these calls moves rows on screen. No keys
    // are given, so only position identifies an item.
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(content = SettingsScreenSingletons.topHeader)
        lazyListScope.item(content = CallbackItemContent(onBack, 10))
        lazyListScope.item(content = CallbackItemContent(onTabChange, 12))
        lazyListScope.item(content = CallbackItemContent(onSave, 13))
        // Each ApiFieldContent gets the same scope and context plus one string state. Only the
        // state and the trailing number differ between these calls.
        lazyListScope.item(content = ApiFieldContent(scope, context, baseUrl, 1))
        lazyListScope.item(content = SettingsScreenSingletons.apiHeader)
        lazyListScope.item(content = ApiFieldContent(scope, context, apiKey, 2))
        lazyListScope.item(content = ApiFieldContent(scope, context, provider, 3))
        lazyListScope.item(content = ApiFieldContent(scope, context, ttsApiKey, 4))
        lazyListScope.item(content = ApiFieldContent(scope, context, ttsBaseUrl, 5))
        lazyListScope.item(content = StateFieldContent(context, 7, ttsModel))
        lazyListScope.item(content = StateFieldContent(ttsVoice, 8, amapKey))
        lazyListScope.item(content = KeyFieldContent(context, imageModelsText, imageRules, 8))
        lazyListScope.item(content = PairedStateContent(imageRouterEnabled, imageRouterModel, 1))
        lazyListScope.item(content = LauncherButtonContent(exportLauncher, 0))
        lazyListScope.item(content = LauncherButtonContent(importLauncher, 1))
        lazyListScope.item(content = SingleStateContent(21, importProviders))
        // PairedStateContent is reused for mixed pairs: the service list with the aux base URL,
        // then two aux strings, then the loading and testing flags.
        lazyListScope.item(content = PairedStateContent(auxServices, auxBaseUrl, 2))
        lazyListScope.item(content = PairedStateContent(auxApiKey, auxModel, 3))
        lazyListScope.item(content = SettingsScreenSingletons.optionsHeader)
        lazyListScope.item(content = SingleStateContent(22, status))
        lazyListScope.item(content = SettingsScreenSingletons.actionsHeader)
        lazyListScope.item(content = CallbackItemContent(onExport, 11))
        lazyListScope.item(content = PairedStateContent(loading, auxTesting, 4))
        lazyListScope.item(content = ApiFieldContent(scope, context, auxProvider, 0))
        lazyListScope.item(content = SettingsScreenSingletons.listHeader)
        // Adds items.size rows with no keys. ItemContentType and ListItemContent both get the same
        // items list, so each row's type and content come from the same index. An empty list adds
        // no rows.
        lazyListScope.items(items.size, null, ItemContentType(items, 20), ListItemContent(items, onImport, onModelChange, scope, hostState, 3))
    }
}
