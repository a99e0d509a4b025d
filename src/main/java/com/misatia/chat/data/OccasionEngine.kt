/*
 * Sends a once-a-day message for a special occasion and works out when the next lunar birthday
 * should trigger. ensureToday stops if a per-day flag is already set or no event applies today.
 * Otherwise it writes the text with LocalEngine, or uses a fixed line, appends it to the
 * occasion's chat records and shows a notification. It sets the flag only after all of that.
 * nextLunarBirthday turns the stored lunar month and day into a 09:00 local time, moving to next
 * year once that time has passed.
 */
package com.misatia.chat.data

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

object OccasionEngine {

    private const val PREFS_NAME = "misatia_occasions"

    /**
     * The key joins the occasion and the day key, so each occasion has one flag per day; a missing
     * key reads as false.
     */
    private fun isSent(context: Context, occasion: String, day: Long): Boolean {
        return prefs(context).getBoolean("occasion_${occasion}_$day", false)
    }

    private fun markSent(context: Context, occasion: String, day: Long) {
        prefs(context).edit().putBoolean("occasion_${occasion}_$day", true).apply()
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** 子对象：想到的那一天直接发消息+推送 */
    suspend fun ensureToday(context: Context, occasion: String, personName: String) {
        val day = DailyRecapStore.dayKey(System.currentTimeMillis())
        if (isSent(context, occasion, day)) return
        // The occasion's event label decides the text; with no event today nothing is sent and
        // nothing is marked.
        val eventLabel = LifeContext.importantEvent(context, occasion) ?: return

        val cfg = SettingsStore.readApiConfig(context)
        var text: String? = null
        // A blank API key skips generation and uses the fixed text below.
        if (cfg.apiKey.isNotBlank()) {
            val isBirthday = (eventLabel == "用户的生日")
            val systemPrompt = if (isBirthday) {
                "你是$personName，用户最亲近的人。今天是用户的生日，请用你自己的口吻写一封 80~150 字的生日小信：先甜甜地祝 TA 生日快乐，再提一件你们之间的小事或用户的优点，最后再给一句生日祝福。口语自然，不要像作文。"
            } else {
                "你是$personName，用户最亲近的人。今天是个特别的日子，请用你自己的口吻写一封 80~150 字的小信：先说一句心里话，再提一件你们之间的小事或用户的优点，最后给一句祝福。口语自然，不要像作文。"
            }
            val userPrompt = "今天是：$eventLabel"
            // runCatching turns any generation failure into null, which also falls through to the
            // fixed text.
            text = runCatching {
                LocalEngine.generateText(context, systemPrompt, userPrompt, cfg, 300, 0.95)
            }.getOrNull()?.trim()
        }
        val finalText = if (text.isNullOrBlank()) {
            if (eventLabel == "用户的生日") {
                "$eventLabel！$personName 想跟你说：生日快乐呀，今天要开开心心的！"
            } else {
                "$eventLabel！$personName 想跟你说：这一天要开开心心的呀。"
            }
        } else text

        // Takes one snapshot of the current records and saves that list with the new message
        // added.
        val records = SessionStore.recordsFlow(context, occasion).first()
        val now = System.currentTimeMillis()
        val timestamp = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault())
            .format(java.util.Date(now))
        val msg = com.misatia.chat.data.models.ChatRecord(
            role = "assistant",
            content = finalText,
            time = timestamp,
            ts = now,
            type = "text"
        )
        SessionStore.saveRecords(context, occasion, records + msg)
        com.misatia.chat.push.AgentNotifier.show(context, occasion, personName, finalText)
        // Marked last, so if an earlier step throws, the flag stays unset and the next call tries
        // again.
        markSent(context, occasion, day)
    }

    /** 返回"该事件触发时刻"的 epochSecond。事件已过则取下一年。daysBefore 提前天数 */
    suspend fun nextLunarBirthday(context: Context, daysBefore: Int = 0): Long? {
        // The in-memory birthday is used first; the stored flow is read only when it is null.
        val bday = ProfileStore.birthdayNow() ?: ProfileStore.birthdayFlow(context).first() ?: return null
        // The lunar field wins when it is not blank; mmdd is used only when the calendar is
        // "lunar".
        val lunar = bday.lunar.takeIf { it.isNotBlank() } ?: bday.mmdd.takeIf { bday.calendar == "lunar" }
            ?: return null
        // Removing "闰" treats a leap month as its normal month number, so "闰04-15" gives month 4,
        // day 15.
        val parts = lunar.removePrefix("闰").split("-")
        if (parts.size != 2) return null
        val month = parts[0].toIntOrNull() ?: return null
        val day = parts[1].toIntOrNull() ?: return null
        val today = LocalDate.now()
        val lunarBase = LunarCalendar.lunarToSolar(today.year, month, day) ?: return null
        // daysBefore is clamped to 0..30, so 45 moves the time 30 days earlier; the time is 09:00.
        var eventDateTime = lunarBase.minusDays(daysBefore.coerceIn(0, 30).toLong()).atTime(9, 0)
        // A time equal to now also counts as passed and moves to next year's conversion.
        if (!eventDateTime.isAfter(LocalDateTime.now())) {
            val nextBase = LunarCalendar.lunarToSolar(today.year + 1, month, day) ?: return null
            eventDateTime = nextBase.minusDays(daysBefore.coerceIn(0, 30).toLong()).atTime(9, 0)
        }
        return eventDateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
    }
}
