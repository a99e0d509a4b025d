/*
 * Writes one boolean setting through SettingsStore, picked by kind, and can be launched directly
 * as a suspending lambda that takes a CoroutineScope.
 */
package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SettingsToggleTask(val context: Context, val enabled: Boolean, val kind: Int) : suspend (CoroutineScope) -> Unit {
    /** The launch form SettingsActionHandler uses: (context, enabled, completion, kind). */
    constructor(context: Context, enabled: Boolean, completion: Continuation<*>?, kind: Int) : this(context, enabled, kind)

    /**
     * The scope argument is ignored, so invoking the task only performs the write.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Kinds 0 to 6 each call a different setter. Any other kind, such as 7 or -1, falls back
        // to the token-usage setter, the same as kind 2.
        when (kind) {
            0 -> SettingsStore.setFreeCompanionMode(context, enabled)
            1 -> SettingsStore.setWhisperUseModel(context, enabled)
            2 -> SettingsStore.setShowTokenUsage(context, enabled)
            3 -> SettingsStore.setVoiceCloudEnabled(context, enabled)
            4 -> SettingsStore.setWebSearchEnabled(context, enabled)
            5 -> SettingsStore.setWeatherEnabled(context, enabled)
            6 -> SettingsStore.setCompanionModeEnabled(context, enabled)
            else -> SettingsStore.setShowTokenUsage(context, enabled)
        }
    }
}
