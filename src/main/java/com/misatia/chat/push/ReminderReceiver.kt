/*
 * Handles the broadcast for a due local reminder by reading the reminder id from the intent and
 * finding that reminder in LocalReminderStore. It then calls markDone and rescheduleRepeating for
 * it and shows a notification with its content.
 */
package com.misatia.chat.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.misatia.chat.data.LocalReminderStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** 到点后弹出本地定时提醒 */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive after onReceive returns, so the finally block must
        // call finish on every path, including the early return.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A missing extra yields 0, which matches only a stored reminder whose id is 0.
                val id = intent.getLongExtra("reminder_id", 0L)
                val list = LocalReminderStore.flow(context).first()
                // If no stored reminder has this id, nothing is changed and no notification is
                // shown.
                val reminder = list.find { it.id == id } ?: return@launch
                LocalReminderStore.markDone(context, id)
                LocalReminderStore.rescheduleRepeating(context, id, reminder)
                AgentNotifier.show(context, "local_reminder", "定时提醒", reminder.content)
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        const val ACTION = "com.misatia.chat.action.LOCAL_REMINDER"
    }
}
