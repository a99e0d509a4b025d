/*
 * Keeps the reminder list as one JSON string in a Preferences DataStore, and keeps alarm
 * scheduling in step with it through ReminderScheduler. Every change reads the current list from
 * flow().first(), transforms it, and writes the whole list back through save(). add,
 * rescheduleRepeating and replaceAll schedule alarms after saving, while remove cancels before
 * saving. For repeating reminders, the next fire time is computed in local wall-clock time and
 * then converted back to epoch milliseconds.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer

private val Context.localReminderDataStore by preferencesDataStore("misatia_reminders")

object LocalReminderStore {
    private const val KEY_ITEMS = "items"
    private val keyItems = stringPreferencesKey(KEY_ITEMS)

    fun flow(context: Context): Flow<List<LocalReminder>> =
        context.localReminderDataStore.data.map { prefs ->
            val raw = prefs[keyItems].orEmpty()
            // A missing value, a blank value or JSON that fails to decode all give an empty list,
            // so readers never see an exception.
            if (raw.isBlank()) emptyList()
            else runCatching { ApiClient.json.decodeFromString(ListSerializer(LocalReminder.serializer()), raw) }
                .getOrDefault(emptyList())
        }

    suspend fun add(context: Context, title: String, remindAt: Long,
                    repeatIntervalDays: Int = 0, maxRepeats: Int = 0,
                    repeatUnit: String = "", repeatInterval: Int = 0,
                    weekdays: List<Int> = emptyList(),
                    monthDay: Int = 0,
                    alarm: Boolean = false,
                    leadDays: Int = 0): Long {
        // The id is the creation time in milliseconds and is also the id used for scheduling.
        val id = System.currentTimeMillis()
        val current = flow(context).first()
        // Each input is clamped to a fixed range. Weekdays are de-duplicated and limited to 1..7.
        // The list is then sorted by fire time, so save's takeLast(200) keeps the 200
        // latest-firing reminders.
        val next = (current + LocalReminder(
            id = id,
            content = title.take(200),
            remindAt = remindAt,
            done = false,
            repeatIntervalDays = repeatIntervalDays.coerceIn(0, 365),
            timesFired = 0,
            maxRepeats = maxRepeats.coerceIn(0, 99),
            repeatUnit = repeatUnit,
            repeatInterval = repeatInterval.coerceIn(0, 99),
            weekdays = weekdays.distinct().filter { it in 1..7 },
            monthDay = monthDay.coerceIn(0, 31),
            lunarFlag = alarm,
            preEventOffset = leadDays.coerceIn(0, 30)
        )).sortedBy { it.remindAt }
        save(context, next)
        // Scheduling happens only after the list is saved.
        ReminderScheduler.schedule(context, id, remindAt)
        return id
    }

    suspend fun markDone(context: Context, id: Long) {
        val current = flow(context).first()
        save(context, current.map { if (it.id == id) it.copy(done = true) else it })
    }

    suspend fun remove(context: Context, id: Long) {
        // The alarm is cancelled before the entry is dropped, even when no entry has that id.
        ReminderScheduler.cancel(context, id)
        val current = flow(context).first()
        save(context, current.filterNot { it.id == id })
    }

    /** 取消现有提醒的调度，用给定列表整体替换本地状态，并为未完成且未到期的提醒重新调度。 */
    suspend fun replaceAll(context: Context, list: List<LocalReminder>) {
        // Alarms for the old list are cancelled before it is overwritten, so ids missing from the
        // new list stop firing.
        flow(context).first().forEach { ReminderScheduler.cancel(context, it.id) }
        save(context, list)
        list.filter { !it.done && it.remindAt > System.currentTimeMillis() }
            .forEach { ReminderScheduler.schedule(context, it.id, it.remindAt) }
    }

    /** 触发后若是重复提醒，把下一次时间写回并重新调度。 */
    suspend fun rescheduleRepeating(context: Context, id: Long, r: LocalReminder) {
        // A reminder with a blank unit and a day count of zero or less is one-shot, so nothing is
        // stored or scheduled.
        if (r.repeatUnit.isBlank() && r.repeatIntervalDays <= 0) return
        val next = nextRepeatAt(r)
        val fired = r.timesFired + 1
        // `fired` counts the firing that just happened. For example, with maxRepeats 3 and
        // timesFired 2, fired is 3, so the method returns and leaves the stored entry unchanged.
        if (r.maxRepeats > 0 && fired >= r.maxRepeats) return // 达到重复上限，自动停止
        val updated = r.copy(remindAt = next, done = false, timesFired = fired)
        val current = flow(context).first()
        save(context, current.map { if (it.id == id) updated else it })
        ReminderScheduler.schedule(context, id, next)
    }

    // 固定天数（1/7/30）优先；否则按单位 分钟/小时/天/周（星期几）/月（每月几号）/农历（按公历近似一年），其余按天数 计算下一次触发。
    private fun nextRepeatAt(r: LocalReminder): Long {
        val prev = java.time.Instant.ofEpochMilli(r.remindAt)
            .atZone(java.time.ZoneId.systemDefault()).toLocalDateTime()
        val unit = r.repeatUnit
        val n = r.repeatInterval.coerceAtLeast(1)
        // A day count of 1, 7 or 30 wins over the unit. For example, repeatIntervalDays 7 with
        // unit "minute" still adds one week.
        val next: java.time.LocalDateTime = when (r.repeatIntervalDays) {
            1 -> prev.plusDays(1)
            7 -> prev.plusWeeks(1)
            30 -> prev.plusMonths(1)
            else -> when (unit) {
                "minute" -> prev.plusMinutes(n.toLong())
                "day" -> prev.plusDays(n.toLong())
                "hour" -> prev.plusHours(n.toLong())
                "week" -> if (r.weekdays.isNotEmpty()) nextWeekday(prev, r.weekdays) else prev.plusWeeks(n.toLong())
                "lunar" -> prev.plusYears(1)
                "month" -> if (r.monthDay > 0) nextMonthDay(prev, r.monthDay) else prev.plusMonths(n.toLong())
                else -> prev.plusDays(r.repeatIntervalDays.toLong())
            }
        }
        return next.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    // 下一个匹配给定星期集合（1..7，1=周一）的日子；搜索不超过 14 天防卡死。
    private fun nextWeekday(prev: java.time.LocalDateTime, weekdays: List<Int>): java.time.LocalDateTime {
        var d = prev.plusDays(1)
        var guard = 0
        // The check uses DayOfWeek.value, where Monday is 1. The search starts the day after prev,
        // so today never matches again.
        while (weekdays.none { it == d.dayOfWeek.value } && guard < 14) {
            d = d.plusDays(1); guard++
        }
        return d
    }

    // 下一个每月固定 day 号（当月没有该号就顺延到下月）。
    private fun nextMonthDay(prev: java.time.LocalDateTime, day: Int): java.time.LocalDateTime {
        val d = prev.plusMonths(1)
        // 当月天数可能不足（30/31），先落到当月有效日再跳到目标日
        var fixed = withDaySafe(d, day)
        var guard = 0
        // For example, prev on Jan 31 with day 31 becomes Feb 28 after clamping, which does not
        // match. The next pass moves to Mar 28, which clamps to Mar 31 and ends the loop.
        while (fixed.dayOfMonth != day && guard < 24) { fixed = withDaySafe(fixed.plusMonths(1), day); guard++ }
        return fixed
    }

    private fun withDaySafe(d: java.time.LocalDateTime, day: Int): java.time.LocalDateTime {
        val last = d.toLocalDate().lengthOfMonth()
        // The day is clamped to the month's length while the time of day is kept. For example, day
        // 31 in April becomes April 30.
        return d.toLocalDate().withDayOfMonth(minOf(day, last)).atTime(d.toLocalTime())
    }

    // Only the last 200 entries of the list are written, so any earlier ones are dropped from
    // storage.
    private suspend fun save(context: Context, items: List<LocalReminder>) {
        context.localReminderDataStore.edit { prefs ->
            prefs[keyItems] = ApiClient.json.encodeToString(ListSerializer(LocalReminder.serializer()), items.takeLast(200))
        }
    }
}
