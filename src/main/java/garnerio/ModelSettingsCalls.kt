@file:Suppress("FunctionName", "UNCHECKED_CAST")

package garnerio

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The parts the per-agent model settings items (ModelSettingsItem, app.chat.ui7.ModelConfigContent)
// call by name, with the item's composer.

/** ToggleItem with the caller's composer. */
fun ToggleItem(title: String, subtitle: String, checked: Boolean, onCheckedChange: Function1<Boolean, Unit>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { ToggleItem(title, subtitle, checked, onCheckedChange) }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

object ToggleItem {
    @JvmStatic
    fun render(title: String, subtitle: String, checked: Boolean, onCheckedChange: Function1<*, *>, composer: Composer, changed: Int) =
        ToggleItem(title, subtitle, checked, onCheckedChange as Function1<Boolean, Unit>, composer, changed)
}

/** The provider picker (ProviderList) with the caller's composer. */
fun SettingsListItems(selected: String, onSelect: Function1<String, Unit>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { ProviderList(selected, onSelect) }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** app.moment.ui.ValueSetterAction over a state of any value type. */
fun ValueSetterAction(kind: Int, state: MutableState<*>) =
    app.moment.ui.ValueSetterAction(kind, state as MutableState<Any?>)

/** The type scale's styles under the names the items read. */
val Typography.headline: TextStyle get() = headlineSmall
val Typography.title: TextStyle get() = titleMedium
val Typography.body: TextStyle get() = bodyLarge
val Typography.caption: TextStyle get() = labelSmall

// The fields' labels and the save button's text.
val secondaryModelLabel: @Composable () -> Unit = { Text("模型") }
val primaryHintLabel: @Composable () -> Unit = { Text("接口地址") }
val fallbackHintLabel: @Composable () -> Unit = { Text("API Key") }
val fallbackHintTextLabel: @Composable () -> Unit = { Text("模型") }
val visionHintLabel: @Composable () -> Unit = { Text("接口地址") }
val visionDescLabel: @Composable () -> Unit = { Text("API Key") }
val lambdaSlot21: (RowScope, Composer, Int) -> Unit = { _, composer, _ -> label("保存", composer) }

/** Text(text) with the caller's composer (a plain three-argument lambda, as Button's content is cast). */
private fun label(text: String, composer: Composer) {
    val body: @Composable () -> Unit = { Text(text) }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** The save button's action: saveAgentSettings in the page's scope. */
class ModelSettingsItemAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val target: String,
    private val snackbarHostState: SnackbarHostState,
    private val name: String,
    private val enabled: MutableState<*>,
    private val provider: MutableState<String>,
    private val baseUrl: MutableState<String>,
    private val model: MutableState<String>,
    private val fallbackEnabled: MutableState<Boolean>,
    private val fallbackProvider: MutableState<String>,
    private val fallbackBaseUrl: MutableState<String>,
    private val fallbackModel: MutableState<String>,
    private val autoVision: MutableState<Boolean>,
    private val mainKey: MutableState<String>,
    private val fallbackKey: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            saveAgentSettings(
                context, target, snackbarHostState, name, enabled as MutableState<Boolean>, provider, baseUrl, model,
                fallbackEnabled, fallbackProvider, fallbackBaseUrl, fallbackModel, autoVision, mainKey, fallbackKey,
            )
        }
    }
}
