/*
 * Registers and removes one wakeup alarm per reminder id, each delivering a broadcast with that id
 * to ReminderReceiver. Schedule and cancel build the same receiver intent, action and request
 * code, so cancel finds the PendingIntent that schedule made.
 */
package com.misatia.chat.data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.misatia.chat.push.ReminderReceiver

/** Schedules and cancels local reminder alarms through AlarmManager. */
object ReminderScheduler {

    fun schedule(context: Context, reminderId: Long, triggerAtMillis: Long) {
        // Times at or before now are skipped, so past reminders schedule nothing.
        if (triggerAtMillis <= System.currentTimeMillis()) return
        val intent = Intent(context, ReminderReceiver::class.java)
            .setAction("com.misatia.chat.action.LOCAL_REMINDER")
            .putExtra("reminder_id", reminderId)
        // With FLAG_UPDATE_CURRENT, rescheduling an id reuses its PendingIntent, so the new alarm
        // replaces the old one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            reminderId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // Fires even in Doze, though not at an exact time.
        alarm(context).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }

    fun cancel(context: Context, reminderId: Long) {
        // No extra is needed here, because extras don't count when PendingIntents are matched.
        val intent = Intent(context, ReminderReceiver::class.java)
            .setAction("com.misatia.chat.action.LOCAL_REMINDER")
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            reminderId.hashCode(),
            intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE,
        )
        // FLAG_NO_CREATE yields null when no alarm was scheduled; AlarmManager rejects null.
        if (pendingIntent != null) {
            alarm(context).cancel(pendingIntent)
        }
    }

    private fun alarm(context: Context): AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
}
