package app.settings

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import com.google.zxing.integration.android.IntentIntegrator
import garnerio.ActionButtonLambda
import kotlinx.coroutines.CoroutineScope

// The rows of the 模型 API page that SettingsScreenContent lays out; no file of the first commit
// holds their bodies, so they are written from its calls (the kind picks the row).

/** One text field of the model settings page, bound to [state]. */
@Composable
fun ModelSettingsField(state: MutableState<String>, label: String, secret: Boolean = false) = OutlinedTextField(
    state.value, inputHandler(state), Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
    visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
)

/** A row of provider chips bound to [state]; [none] names the blank choice (the fallback's 不使用). */
@Composable
private fun ProviderChips(state: MutableState<String>, none: String?, prefix: String) =
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        if (none != null) FilterChip(state.value.isBlank(), { state.value = "" }, label = { Text(none) })
        PROVIDER_OPTIONS.forEach { (id, label) -> FilterChip(state.value == id, { state.value = id }, label = { Text(prefix + label) }) }
    }

/**
 * Field rows: 0 the fallback provider's chips, 1 Base URL, 2 API Key, 3 the provider's chips (the
 * page's frame loads the chosen provider's stored config), 4 TTS API Key, 5 TTS 接口地址.
 */
@Suppress("UNUSED_PARAMETER")
fun ApiFieldContent(scope: CoroutineScope, context: Context, state: MutableState<String>, kind: Int): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        0 -> {
            SettingsHeading("备用服务商")
            Text("主服务失败时改用它；留空则不使用备用", color = astroColors().textSecondary, style = MaterialTheme.typography.bodySmall)
            ProviderChips(state, "不使用", "备用·")
        }
        1 -> ModelSettingsField(state, "Base URL")
        2 -> ModelSettingsField(state, "API Key", secret = true)
        3 -> ProviderChips(state, null, "")
        4 -> ModelSettingsField(state, "TTS API Key", secret = true)
        else -> ModelSettingsField(state, "TTS 接口地址")
    }
}

/**
 * The config QR's import buttons: 0 scans one with the camera ([launcher] takes ZXing's scan
 * intent), 1 picks a picture of one ([launcher] takes a MIME type).
 */
fun LauncherButtonContent(launcher: c.f_2, kind: Int): @Composable LazyItemScope.() -> Unit = {
    val context = LocalContext.current
    OutlinedButton(onClick = {
        if (kind == 0) {
            launcher.launch(IntentIntegrator(context as Activity).setDesiredBarcodeFormats("QR_CODE").setPrompt("对准二维码").createScanIntent())
        } else {
            launcher.launch("image/*")
        }
    }) { Label(ActionButtonLambda(if (kind == 0) 8 else 9)) }
}

/** The page's fixed rows: its title, the hint under Base URL and the section headings. */
object SettingsScreenSingletons {
    val topHeader: @Composable LazyItemScope.() -> Unit = {
        Text("模型 API", color = astroColors().textPrimary, style = MaterialTheme.typography.titleLarge)
    }
    val apiHeader: @Composable LazyItemScope.() -> Unit = {
        Text("接口地址须用 https://，只有本机地址 127.0.0.1 / localhost 可以用 http", color = astroColors().textSecondary, style = MaterialTheme.typography.bodySmall)
    }
    val optionsHeader: @Composable LazyItemScope.() -> Unit = { SettingsHeading("辅助服务") }
    val actionsHeader: @Composable LazyItemScope.() -> Unit = { SettingsHeading("配置二维码") }
    val listHeader: @Composable LazyItemScope.() -> Unit = { SettingsHeading("已添加的辅助服务") }
}
