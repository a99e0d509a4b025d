package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.CompanionStore
import com.misatia.chat.data.HomeStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.ThemeStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Writes one stored setting of [context]; [kind] picks the store call, [value] is its argument. */
internal class SettingsUpdateCoroutine(
    private val context: Context,
    private val value: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The launch form SettingsActionHandler and ResetFlagAction use: (context, value, kind, completion). */
    constructor(context: Context, value: String, kind: Int, completion: Continuation<*>?) : this(context, value, kind)

    /**
     * Kinds 0 and 1 both mark [value] as read; any kind above 6 sets the inner-thought mode. A
     * birthday is always stored as solar with the last two arguments empty.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> HomeStore.setUnread(context, value, false)
            1 -> HomeStore.setUnread(context, value, false)
            2 -> CompanionStore.setBirthday(context, value, "solar", "", "")
            3 -> CompanionStore.setAnniversary(context, value, "")
            4 -> ThemeStore.setDarkMode(context, value)
            5 -> ThemeStore.setAccent(context, value)
            6 -> SettingsStore.setTtsReplyMode(context, value)
            else -> SettingsStore.setInnerThoughtMode(context, value)
        }
    }
}
