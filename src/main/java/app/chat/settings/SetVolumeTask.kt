package app.chat.settings

import android.content.Context
import com.misatia.chat.data.ThemeStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * SettingsActionHandler's kind 8 (the appearance page's Float slider, beside its dark-mode and
 * accent kinds 6 and 7): stores [value] as the font scale, the one Float setting the stores hold.
 */
class SetVolumeTask(
    private val context: Context,
    private val value: Float,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ThemeStore.setFontScale(context, value)
    }
}
