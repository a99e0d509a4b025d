package com.misatia.chat.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Posts agent messages (proactive messages, special-day letters, comment replies, reminders) as
 * notifications, and remembers which agent's chat is open so that chat is not notified.
 */
object AgentNotifier {
    private const val CHANNEL_ID = "agent_messages"
    const val EXTRA_AGENT_ID = "agent_id"

    /** Id of the agent whose chat is on screen, null when none. */
    @Volatile
    private var activeAgentId: String? = null

    fun markActive(agentId: String?) {
        activeAgentId = agentId
    }

    fun isActive(agentId: String): Boolean = activeAgentId == agentId

    private fun ensureChannel(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    /** One notification per agent id: a newer message replaces the older one. Tapping opens the app on that agent. */
    fun show(context: Context, agentId: String, title: String, text: String) {
        val compat = NotificationManagerCompat.from(context)
        // Without the notification permission nothing can be posted.
        if (!compat.areNotificationsEnabled()) return
        ensureChannel(context)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.putExtra(EXTRA_AGENT_ID, agentId)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .apply {
                if (launch != null) {
                    setContentIntent(
                        PendingIntent.getActivity(
                            context, agentId.hashCode(), launch,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )
                    )
                }
            }
            .build()
        try {
            compat.notify(agentId.hashCode(), notification)
        } catch (_: SecurityException) {
            // The permission was revoked between the check and the post.
        }
    }
}
