package com.misatia.chat.data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.misatia.chat.data.models.ChatRecord
import com.misatia.chat.push.AgentChatReceiver
import com.misatia.chat.push.AgentNotifier
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first

/**
 * 主动消息：每个智能体按自己定的 next_check_hours（[ProactiveStore]）被闹钟唤醒，
 * 由 [ProactiveEngine] 决定要不要主动说一句；说了就写进聊天记录并推送通知。
 * 静默时段、30 分钟间隔和每日上限由 [ProactiveStore.canSend] 把关。
 */
object AgentChatEngine {
    const val ACTION_PROACTIVE = "com.misatia.chat.action.AGENT_PROACTIVE"
    const val EXTRA_PERSONA = "persona"
    const val EXTRA_NAME = "name"

    /** Arms (or re-arms) one proactive check per agent at its next-check delay. */
    fun scheduleAll(context: Context, agents: List<AddedAgent>) {
        agents.forEach { schedule(context, it.id, it.name, ProactiveStore.nextDelayMs(context, it.id)) }
    }

    private fun schedule(context: Context, personaId: String, name: String, delayMs: Long) {
        val intent = Intent(context, AgentChatReceiver::class.java).apply {
            action = ACTION_PROACTIVE
            putExtra(EXTRA_PERSONA, personaId)
            putExtra(EXTRA_NAME, name)
        }
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // One alarm per agent: re-arming replaces the pending one.
        alarm.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + delayMs,
            PendingIntent.getBroadcast(
                context,
                personaId.hashCode() * 31 + 7,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ),
        )
    }

    /**
     * One check: when a send is allowed, let the agent decide; a message is appended to its chat,
     * counted, and notified unless that chat is open. The next check is always armed.
     */
    suspend fun runCheck(context: Context, personaId: String, name: String) {
        try {
            val now = System.currentTimeMillis()
            if (ProactiveStore.canSend(context, personaId, now)) {
                val lastChatAt = CompanionStore.flow(context, personaId).first().lastChatAt
                val plan = ProactiveEngine.decideAndCompose(context, personaId, name, lastChatAt)
                ProactiveStore.setNextCheckHours(context, personaId, plan.nextCheckHours)
                val message = plan.message
                if (message != null) {
                    val records = SessionStore.recordsFlow(context, personaId).first()
                    val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(now))
                    SessionStore.saveRecords(context, personaId, records + ChatRecord("assistant", message, time, now))
                    ProactiveStore.markSent(context, personaId, now)
                    if (!AgentNotifier.isActive(personaId)) AgentNotifier.show(context, personaId, name, message)
                }
            }
        } finally {
            schedule(context, personaId, name, ProactiveStore.nextDelayMs(context, personaId))
        }
    }
}
