package app.toggles

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import app.settings.ModelSettingsField

/**
 * Rows of the 模型 API page over two states: 1 the 智能模型路由 switch ([first]) and, while it is
 * on, the router model ([second]); 2 the fallback provider's Base URL ([second]; [first] is the
 * auxiliary services list, which the page lists below); 3 the fallback's API Key and model;
 * 4 what is running: the config loading ([first]) and the one-tap setup ([second]).
 */
@Suppress("UNCHECKED_CAST")
fun PairedStateContent(first: MutableState<*>, second: MutableState<*>, kind: Int): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        1 -> {
            Row {
                Text("智能模型路由", Modifier.weight(1f).padding(top = 12.dp), color = astroColors().textPrimary)
                Switch(first.value as Boolean, { (first as MutableState<Boolean>).value = it })
            }
            if (first.value as Boolean) ModelSettingsField(second as MutableState<String>, "路由模型")
        }
        2 -> ModelSettingsField(second as MutableState<String>, "备用 Base URL")
        3 -> {
            ModelSettingsField(first as MutableState<String>, "备用 API Key", secret = true)
            ModelSettingsField(second as MutableState<String>, "备用模型")
        }
        else -> {
            if (first.value as Boolean) Text("配置加载中…", color = astroColors().textSecondary)
            if (second.value as Boolean) LinearProgressIndicator()
        }
    }
}

/** Rows over one state: 21 a progress bar while the model list is fetched, 22 the save's message (errors in red). */
fun SingleStateContent(kind: Int, state: MutableState<*>): @Composable LazyItemScope.() -> Unit = {
    if (kind == 21) {
        if (state.value == true) LinearProgressIndicator()
    } else {
        val text = state.value?.toString().orEmpty()
        if (text.isNotBlank()) Text(text, color = if (text != "已保存") astroColors().danger else astroColors().textSecondary)
    }
}
