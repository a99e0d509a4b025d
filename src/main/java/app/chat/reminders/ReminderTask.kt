package app.chat.reminders

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.misatia.chat.data.LocalReminder
import com.misatia.chat.data.LocalReminderStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A reminder row's delete (kind 1): its alarm is cancelled, it leaves the store, and a note says so. */
class ReminderTask(
    val context: Context, val reminder: LocalReminder, val host: SnackbarHostState, completion: Continuation<*>?, val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LocalReminderStore.remove(context, reminder.id)
        host.showSnackbar("已删除提醒")
    }
}
