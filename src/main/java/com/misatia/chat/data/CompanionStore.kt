package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One persistent CompanionStats record + in-memory snapshot per persona.
 *  - `flow(context, persona)` — Flow of the stored record; every emission refreshes the snapshot.
 *  - `snapshot(persona)` — non-suspend last-known synchronous read. */
object CompanionStore {

    private fun key(persona: String) =
        stringPreferencesKey("comp_${persona}")

    private val snapshots = java.util.concurrent.ConcurrentHashMap<String, CompanionStats>()

    fun flow(context: Context, persona: String): Flow<CompanionStats> =
        context.companionDataStore.data.map { p ->
            val stats = decode(p[key(persona)])
            // The snapshot changes when this flow is collected and after the writes in addChat,
            // patch and replaceAll.
            snapshots[persona] = stats
            stats
        }

    /**
     * Null until flow has emitted for this persona or replaceAll has run.
     */
    fun snapshot(persona: String): CompanionStats? = snapshots[persona]

    private fun decode(raw: String?): CompanionStats =
        if (raw != null) {
            // A record that fails to decode reads as defaults, so the next write replaces it.
            try { ApiClient.json.decodeFromString(CompanionStats.serializer(), raw) }
            catch (_: Exception) { CompanionStats() }
        } else CompanionStats()

    /**
     * Builds a YYYYMMDD number in the device's default time zone; MONTH is zero-based, hence the
     * +1. Month 3, day 5 ends in 0305.
     */
    private fun dayKey(millis: Long): Long {
        val c = java.util.Calendar.getInstance()
        c.timeInMillis = millis
        return c.get(java.util.Calendar.YEAR) * 10000L +
               (c.get(java.util.Calendar.MONTH) + 1) * 100L +
               c.get(java.util.Calendar.DAY_OF_MONTH)
    }

    /** Record one chat. Sets first-link on the very first hit, +1 total
     *  chats, +1 chat-days when the calendar day rolls over. */
    suspend fun addChat(context: Context, persona: String) {
        val now = System.currentTimeMillis()
        val today = dayKey(now)
        val saved = context.companionDataStore.edit { p ->
            val cur = decode(p[key(persona)])
            // A firstLinkAt of 0 means no chat has been recorded yet. chatDays grows once per distinct
            // local day, compared against lastChatDay.
            val next = CompanionStats(
                firstLinkAt = if (cur.firstLinkAt == 0L) now else cur.firstLinkAt,
                chatCount = cur.chatCount + 1L,
                chatDays = if (cur.lastChatDay == today) cur.chatDays else cur.chatDays + 1L,
                lastChatDay = today,
                lastChatAt = now,
                anniversaryMMDD = cur.anniversaryMMDD,
                birthdayCalendar = cur.birthdayCalendar,
                birthdayMMDD = cur.birthdayMMDD,
                lunarBirthday = cur.lunarBirthday
            )
            p[key(persona)] = ApiClient.json.encodeToString(CompanionStats.serializer(), next)
        }
        snapshots[persona] = decode(saved[key(persona)])
    }

    /** Overwrites the full stats record and the snapshot. */
    suspend fun replaceAll(context: Context, persona: String, stats: CompanionStats) {
        context.companionDataStore.edit { it[key(persona)] = ApiClient.json.encodeToString(CompanionStats.serializer(), stats) }
        // Set directly so snapshot() matches before any collector sees the new value.
        snapshots[persona] = stats
    }

    /** Reads the stored record, applies [transform] and writes the result back. */
    private suspend fun patch(context: Context, persona: String, transform: (CompanionStats) -> CompanionStats) {
        val saved = context.companionDataStore.edit { p ->
            val next = transform(decode(p[key(persona)]))
            p[key(persona)] = ApiClient.json.encodeToString(CompanionStats.serializer(), next)
        }
        snapshots[persona] = decode(saved[key(persona)])
    }

    /** Set or clear the anniversary. Empty → cleared. */
    suspend fun setAnniversary(context: Context, persona: String, mmdd: String) {
        patch(context, persona) { it.copy(anniversaryMMDD = mmdd) }
    }

    /** Set the birthday in the lunar or solar calendar; the other calendar's value is cleared. */
    suspend fun setBirthday(context: Context, persona: String, calendar: String, mmdd: String, lunar: String) {
        // Any calendar value other than "lunar" is stored as "solar".
        val isLunar = calendar == "lunar"
        patch(context, persona) {
            it.copy(
                birthdayCalendar = if (isLunar) "lunar" else "solar",
                birthdayMMDD = if (isLunar) "" else mmdd,
                lunarBirthday = if (isLunar) lunar else "")
        }
    }
}

/** The companion stats DataStore, one record per persona. */
internal val Context.companionDataStore by androidx.datastore.preferences.preferencesDataStore(name = "misatia_companions")

/** The earlier of the first-link time and the oldest memory, ignoring zeros (0 = neither known). */
fun effectiveFirstLink(firstLinkAt: Long, oldestMemoryAt: Long): Long =
    listOf(firstLinkAt, oldestMemoryAt).filter { it > 0L }.minOrNull() ?: 0L

/** Whole days since [startMillis]; 0 when unknown, under a day, or in the future. */
fun companionDays(startMillis: Long): Int {
    if (startMillis <= 0L) return 0
    return ((System.currentTimeMillis() - startMillis).coerceAtLeast(0L) / 86_400_000L).toInt()
}

/** Whether a birthday is kept in the lunar calendar; a blank calendar counts as lunar when only the lunar value is set. */
fun birthdayIsLunar(calendar: String, mmdd: String, lunar: String): Boolean =
    calendar == "lunar" || (calendar.isBlank() && mmdd.isBlank() && lunar.isNotBlank())

/** "MM-DD" as "8月15日"; null when blank or not a valid month-day. */
fun mmddLabel(mmdd: String): String? {
    val parts = mmdd.trim().split("-")
    if (parts.size != 2) return null
    val m = parts[0].toIntOrNull() ?: return null
    val d = parts[1].toIntOrNull() ?: return null
    if (m !in 1..12 || d !in 1..31) return null
    return "${m}月${d}日"
}

/** Display label of a birthday: solar "8月15日" or lunar "农历八月十五" ("闰" kept); null when unset. */
fun birthdayLabel(calendar: String, mmdd: String, lunar: String): String? {
    if (!birthdayIsLunar(calendar, mmdd, lunar)) return mmddLabel(mmdd)
    val value = lunar.trim()
    val leap = value.startsWith("闰")
    val parts = value.removePrefix("闰").split("-")
    if (parts.size != 2) return null
    val m = parts[0].toIntOrNull() ?: return null
    val d = parts[1].toIntOrNull() ?: return null
    if (m !in 1..12 || d !in 1..30) return null
    return "农历" + (if (leap) "闰" else "") + LunarCalendar.monthName(m) + lunarDayName(d)
}

/** 初一 … 初十, 十一 … 十九, 二十, 廿一 … 廿九, 三十. */
fun lunarDayName(day: Int): String {
    val digits = listOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    return when (day) {
        in 1..10 -> "初" + digits[day]
        in 11..19 -> "十" + digits[day - 10]
        20 -> "二十"
        in 21..29 -> "廿" + digits[day - 20]
        else -> "三十"
    }
}
