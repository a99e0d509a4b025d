/*
 * Runs one of four suspend jobs chosen by kind. Each public constructor stores its arguments in
 * four untyped slots and discards the completion; three of them fix the kind, while the first
 * takes it as an argument. invoke casts the slots back per kind. Kind 0 deletes a star and clears
 * the selection, 9 saves the edited title and ends editing, and 10 checks the weather setting and
 * location permission before fetching. Every other kind hands the job to LongyanVoiceTask in the
 * same scope.
 */
package app.memory.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.settings.LongyanVoiceTask
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.ChatSessionInfo
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.WeatherService
import d2.a
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * ChatTask's launches (the bodies of ChatTaskCoroutine's kinds of the same shape): 0 deletes a
 * memory star, 9 renames a chat session, 10 loads the weather, 19 enrols the 龙颜 realtime voice.
 */
@Suppress("UNCHECKED_CAST")
class ChatSessionLambda private constructor(
    private val kind: Int, private val context: Context?, private val first: Any?, private val second: Any?,
    private val third: Any?, private val fourth: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The slots hold persona, star, the d2.a_2 value and the selected state, in the order the kind
     * 0 branch casts them.
     */
    constructor(
        context: Context?, persona: String?, star: MemoryStar?, haptics: d2.a_2?, selected: MutableState<*>?,
        completion: Continuation<*>?, kind: Int,
    ) : this(kind, context, persona, star, haptics, selected)

    constructor(
        context: Context?, persona: String?, session: ChatSessionInfo?, title: MutableState<*>?, editing: MutableState<*>?,
        completion: Continuation<*>?,
    ) : this(9, context, persona, session, title, editing)

    constructor(
        context: Context?, permissionLauncher: c.f_2?, weatherMissing: MutableState<*>?, weatherDisabled: MutableState<*>?,
        weather: MutableState<*>?, completion: Continuation<*>?,
    ) : this(10, context, permissionLauncher, weatherMissing, weatherDisabled, weather)

    constructor(
        context: Context?, config: ApiConfig, pending: MutableState<*>?, message: MutableState<*>?, completion: Continuation<*>?,
    ) : this(19, context, config, pending, message, null)

    override suspend fun invoke(scope: CoroutineScope) {
        // Every kind needs the context, so a null context fails this cast before any work starts.
        val context = context as Context
        when (kind) {
            0 -> {
                // The star goes first; then the card closes and the phone ticks.
                MemoryStore.delete(context, first as String, (second as MemoryStar).id)
                (fourth as MutableState<Any?>).value = null
                (third as d2.a_2).a(0)
            }
            9 -> {
                // The title is read from its state when the job runs, not when it was built. The
                // editing state is cleared only after renameSession returns.
                SessionStore.renameSession(context, first as String, (second as ChatSessionInfo).id, (third as MutableState<String>).value)
                (fourth as MutableState<Any?>).value = null
            }
            10 -> {
                val missing = second as MutableState<Any?>
                val disabled = third as MutableState<Any?>
                // With weather turned off the card is marked missing and disabled, and no location is asked for.
                if (!SettingsStore.weatherEnabledFlow(context).first()) {
                    missing.value = true
                    disabled.value = true
                } else {
                    disabled.value = false
                    // Without coarse location permission, the job only launches the permission
                    // request; nothing is fetched, and the missing flag is left as it was.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        (first as c.f_2).launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                    } else {
                        val info = WeatherService.warm(context)
                        (fourth as MutableState<Any?>).value = info
                        // A null result from warm marks the card missing, and a non-null one
                        // clears that flag, so an earlier miss is undone.
                        missing.value = info == null
                    }
                }
            }
            else -> LongyanVoiceTask(context, first as ApiConfig, second as MutableState<*>, third as MutableState<String>).invoke(scope)
        }
    }
}
