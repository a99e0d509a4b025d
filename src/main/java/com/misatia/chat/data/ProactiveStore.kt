package com.misatia.chat.data

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

/**
 * Daily-budget + quiet-hours + scheduling state for proactive messages.
 *
 * Each persona's `next_check_hours` is stored via [setNextCheckHours] and read by [nextDelayMs]. The
 * user picks a frequency *mode* (quiet/standard/frequent) that sets the daily cap ([frequency] +
 * [dailyCap]). Quiet hours and the 30-min safety interval are fixed guardrails.
 */
object ProactiveStore {

    private const val PREFS_NAME = "misatia_proactive"
    private const val KEY_ENABLED = "proactive_enabled"
    private const val KEY_FREQUENCY = "proactive_frequency"
    private const val KEY_NEXT_CHECK_PREFIX = "next_check_hours_"

    const val FREQ_QUIET = 0
    const val FREQ_STANDARD = 1
    const val FREQ_FREQUENT = 2

    private const val MIN_SAFETY_INTERVAL_MS = 30L * 60L * 1000L          // 30-min floor
    private const val QUIET_START_HOUR = 23
    private const val QUIET_END_HOUR = 8

    private fun dayKey(t: kotlin.Long): kotlin.Long {
        val cal = Calendar.getInstance().apply { timeInMillis = t }
        // Local-calendar day as one number, year*10000 + month*100 + day, so the 5th of March
        // gives year*10000 + 305.
        return cal.get(Calendar.YEAR) * 10_000L + (cal.get(Calendar.MONTH) + 1) * 100L + cal.get(Calendar.DAY_OF_MONTH)
    }

    private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(ProactiveStore.PREFS_NAME, Context.MODE_PRIVATE)

    // ──────────────────────────────── Settings ────────────────────────────────

    fun isEnabled(context: Context): kotlin.Boolean = prefs(context).getBoolean(ProactiveStore.KEY_ENABLED, true)

    fun setEnabled(context: Context, enabled: kotlin.Boolean) {
        prefs(context).edit().putBoolean(ProactiveStore.KEY_ENABLED, enabled).apply()
    }

    /**
     * Stored values outside quiet..frequent are clamped, so an unknown mode reads as the nearest
     * valid one.
     */
    fun frequency(context: Context): kotlin.Int = prefs(context).getInt(ProactiveStore.KEY_FREQUENCY, ProactiveStore.FREQ_STANDARD).coerceIn(ProactiveStore.FREQ_QUIET, ProactiveStore.FREQ_FREQUENT)

    fun setFrequency(context: Context, frequency: kotlin.Int) {
        prefs(context).edit().putInt(ProactiveStore.KEY_FREQUENCY, frequency.coerceIn(ProactiveStore.FREQ_QUIET, ProactiveStore.FREQ_FREQUENT)).apply()
    }

    /** Daily cap for the chosen frequency mode: quiet 3 / standard 5 / frequent 8. */
    fun dailyCap(frequency: kotlin.Int): kotlin.Int = when (frequency) {
        ProactiveStore.FREQ_QUIET -> 3
        ProactiveStore.FREQ_FREQUENT -> 8
        else -> 5
    }

    /**
     * The persona's self-set "check me again in N hours", persisted per persona. [default] is used
     * until the persona first sets one. Clamped 1..48.
     */
    fun nextCheckHours(context: Context, personaKey: String, default: kotlin.Int = 6): kotlin.Int =
            prefs(context).getInt(ProactiveStore.KEY_NEXT_CHECK_PREFIX + personaKey, default).coerceIn(1, 48)

    fun setNextCheckHours(context: Context, personaKey: String, hours: kotlin.Int) {
        // Clamped both on write and on read, so the stored value always stays within 1..48.
        prefs(context).edit().putInt(ProactiveStore.KEY_NEXT_CHECK_PREFIX + personaKey, hours.coerceIn(1, 48)).apply()
    }

    /**
     * Delay range in hours for a frequency mode, as a pair; [extensive] selects the longer range.
     */
    fun nextDelayHours(frequency: kotlin.Int, extensive: kotlin.Boolean): Pair<kotlin.Long, kotlin.Long> {
        return when (frequency) {
            // 0 and 2 are FREQ_QUIET and FREQ_FREQUENT; any other value gets the standard range.
            0 -> if (extensive) 10L to 16L else 6L to 10L
            2 -> if (extensive) 1L to 4L else 1L to 3L
            else -> if (extensive) 4L to 8L else 2L to 5L
        }
    }

    // ──────────────────────────────── Guards ────────────────────────────────

    fun sentToday(context: Context, personaKey: String): kotlin.Int {
        val p = prefs(context)
        val today = dayKey(System.currentTimeMillis())
        // The count applies only while its stored day is today; on a new day it reads 0 without
        // being cleared.
        return if (p.getLong("day_$personaKey", 0L) == today) p.getInt("count_$personaKey", 0) else 0
    }

    private fun sentToday(context: Context, personaKey: String, now: kotlin.Long): kotlin.Int {
        val p = prefs(context)
        return if (p.getLong("day_$personaKey", 0L) == dayKey(now)) p.getInt("count_$personaKey", 0) else 0
    }

    fun lastSentAt(context: Context, personaKey: String): kotlin.Long = prefs(context).getLong("last_$personaKey", 0L)

    fun inQuietHours(now: kotlin.Long): kotlin.Boolean {
        val h = Calendar.getInstance().apply { timeInMillis = now }.get(Calendar.HOUR_OF_DAY)
        // The window wraps midnight, so either side qualifies: 23:00 through 07:59 local time.
        return h >= ProactiveStore.QUIET_START_HOUR || h < ProactiveStore.QUIET_END_HOUR
    }

    /** May a proactive send go out right now? Enabled, outside quiet hours, past the 30-min floor, and under today's cap. */
    fun canSend(context: Context, personaKey: String, now: kotlin.Long = System.currentTimeMillis()): kotlin.Boolean {
        if (!isEnabled(context)) return false
        if (inQuietHours(now)) return false
        val last = lastSentAt(context, personaKey)
        // A last time of 0 means nothing was sent yet, so the 30-minute floor is skipped.
        if (last > 0 && now - last < ProactiveStore.MIN_SAFETY_INTERVAL_MS) return false
        // The cap follows the current mode, so changing frequency takes effect at once.
        return sentToday(context, personaKey) < dailyCap(frequency(context))
    }

    /** Record that a proactive message was delivered (increments today's count + stamps the time). */
    fun markSent(context: Context, personaKey: String, now: kotlin.Long = System.currentTimeMillis()) {
        prefs(context).edit()
                .putLong("last_$personaKey", now)
                .putLong("day_$personaKey", dayKey(now))
                .putInt("count_$personaKey", sentToday(context, personaKey, now) + 1)
                .apply()
    }

    /**
     * Delay until the next tick: the persona's next-check hours by day; during quiet hours, wait
     * until 30 minutes after they end.
     */
    fun nextDelayMs(context: Context, personaKey: String, now: kotlin.Long = System.currentTimeMillis()): kotlin.Long {
        // At 23:30, quiet ends at 08:00 the next day, so the delay is 8.5 h + 30 min = 9 h.
        if (inQuietHours(now)) return quietEndMs(now) - now + 30L * 60L * 1000L
        val hours = nextCheckHours(context, personaKey).toLong()
        return hours * 60L * 60L * 1000L
    }

    /** Epoch-ms of today's (or tomorrow's) QUIET_END_HOUR — end of the quiet window. */
    private fun quietEndMs(now: kotlin.Long): kotlin.Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = now
        cal.set(Calendar.HOUR_OF_DAY, ProactiveStore.QUIET_END_HOUR)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // Before midnight today's 08:00 has already passed, so move to tomorrow; after midnight it
        // is still ahead.
        if (cal.timeInMillis <= now) cal.add(Calendar.DAY_OF_YEAR, 1)
        return cal.timeInMillis
    }
}
