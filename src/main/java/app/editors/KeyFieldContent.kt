package app.editors

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.settings.ModelSettingsField

/**
 * The 模型 API page's row for the key the one-tap SiliconFlow services use (kind 8): the key
 * field; what the last one-tap setup said ([message]) shows beside its button (ChatListContent).
 */
@Suppress("UNUSED_PARAMETER")
fun KeyFieldContent(context: Context, key: MutableState<String>, message: MutableState<String>, kind: Int): @Composable LazyItemScope.() -> Unit = {
    ModelSettingsField(key, "硅基流动 API Key", secret = true)
}
