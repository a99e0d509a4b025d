package app.fields

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.settings.ModelSettingsField

/** The 模型 API page's TTS 模型 row (kind 7). */
@Suppress("UNUSED_PARAMETER")
fun StateFieldContent(context: Context, kind: Int, state: MutableState<String>): @Composable LazyItemScope.() -> Unit = {
    ModelSettingsField(state, "TTS 模型")
}

/** The 模型 API page's row of TTS 音色 ([voice]) and 天气 Key ([weatherKey]) (kind 8). */
@Suppress("UNUSED_PARAMETER")
fun StateFieldContent(voice: MutableState<String>, kind: Int, weatherKey: MutableState<String>): @Composable LazyItemScope.() -> Unit = {
    ModelSettingsField(voice, "TTS 音色")
    ModelSettingsField(weatherKey, "天气 Key")
}

/** The content type of the page's list rows (kind 20): all rows are of one type. */
@Suppress("UNUSED_PARAMETER")
fun ItemContentType(items: List<*>, kind: Int): (Int) -> Any? = { null }
