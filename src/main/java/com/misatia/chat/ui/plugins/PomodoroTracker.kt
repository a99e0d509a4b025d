/*
 * Keeps today's pomodoro tally as one JSON string in a preferences DataStore and writes a daily
 * summary into memory and chat history. loadToday reads that string and resets the tally when its
 * day key is not today. recordFocus builds on loadToday, adds one session and saves the result.
 * postDailySummary upserts a memory star keyed by the day and appends an assistant record to the
 * agent's session.
 */
package com.misatia.chat.ui.plugins

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.models.ChatRecord
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import pomodoro.pomodoroDataStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** 番茄钟本地计数与完成总结写回 */
object PomodoroTracker {

    @JvmField val recordKey = stringPreferencesKey("record")
    private val runningUntilKey = longPreferencesKey("running_until")
    private val modeKey = stringPreferencesKey("mode")

    @JvmField val json = Json { ignoreUnknownKeys = true }

    /**
     * Packs the local calendar date into yyyymmdd digits. MONTH is zero-based, hence the +1, so
     * year Y, month index 2 and day 5 give Y*10000 + 305.
     */
    fun toDayKey(timeMs: Long): Long {
        val cal = Calendar.getInstance().apply { timeInMillis = timeMs }
        return cal.get(Calendar.YEAR) * 10000L + (cal.get(Calendar.MONTH) + 1) * 100L +
            cal.get(Calendar.DAY_OF_MONTH)
    }

    suspend fun loadToday(context: Context): PomodoroRecord {
        val raw = context.pomodoroDataStore.data.first()[recordKey].orEmpty()
        // Missing or unparsable JSON becomes null here and falls back to an all-zero record.
        val saved = runCatching { json.decodeFromString<PomodoroRecord>(raw) }.getOrNull()
            ?: PomodoroRecord()
        val nowDay = toDayKey(System.currentTimeMillis())
        // A record from an earlier day is replaced by an empty one for today, and only lastAt is
        // carried over.
        if (saved.dayKey != nowDay) return PomodoroRecord(dayKey = nowDay, lastAt = saved.lastAt)
        return saved
    }

    /**
     * Adds one session and focusMs to today's tally, so the first call after a day change stores a
     * count of 1.
     */
    suspend fun recordFocus(context: Context, focusMs: Long) {
        val nowDay = toDayKey(System.currentTimeMillis())
        val current = loadToday(context)
        val next = PomodoroRecord(
            dayKey = nowDay,
            count = current.count + 1,
            totalFocusMs = current.totalFocusMs + focusMs,
            lastAt = System.currentTimeMillis(),
        )
        context.pomodoroDataStore.edit { it[recordKey] = json.encodeToString(next) }
    }

    suspend fun postDailySummary(
        context: Context,
        agent: AddedAgent,
        count: Int,
        minutes: Int,
        assistantName: String,
    ) {
        val now = System.currentTimeMillis()
        val nowDay = toDayKey(now)
        val summaryText = "我今天完成了 $count 个番茄钟，累计专注 $minutes 分钟。"

        // The id pomodoro_<dayKey> gives each day a single id, so a second summary on the same day
        // reaches upsert with the same id.
        MemoryStore.upsert(
            context,
            agent.id,
            listOf(
                MemoryStar(
                    id = "pomodoro_$nowDay",
                    persona = agent.id,
                    text = summaryText,
                    category = "event",
                    importance = 5,
                    createdAt = now,
                    lastRefreshedAt = now,
                ),
            ),
        )

        // Loads the agent's whole session history, appends one record stamped with HH:mm in the
        // default locale, and saves the full list back.
        val history = SessionStore.recordsFlow(context, agent.id).first().toMutableList()
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(now))
        history += ChatRecord(
            "assistant",
            assistantName,
            time,
            now,
            "text",
        )
        SessionStore.saveRecords(context, agent.id, history)
    }
}
