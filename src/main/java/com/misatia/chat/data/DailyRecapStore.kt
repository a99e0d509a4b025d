package com.misatia.chat.data

import android.content.Context
import java.util.Calendar

/** 每个智能体每天一段"今天的回忆"（对之前聊天的简短回顾），按本地日期存一份。 */
object DailyRecapStore {
    private const val PREFS_NAME = "misatia_daily_recap"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The local calendar day of [millis] as yyyymmdd, e.g. 20250305. */
    fun dayKey(millis: Long): Long {
        val c = Calendar.getInstance().apply { timeInMillis = millis }
        return c.get(Calendar.YEAR) * 10_000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH)
    }

    /** Today's recap for [persona], null when none was written today. */
    fun recap(context: Context, persona: String): String? =
        prefs(context).getString("recap_${persona}_${dayKey(System.currentTimeMillis())}", null)

    /** Stores today's recap; only the latest day is kept per persona. */
    fun save(context: Context, persona: String, text: String) {
        val day = dayKey(System.currentTimeMillis())
        val p = prefs(context)
        val editor = p.edit()
        p.all.keys.filter { it.startsWith("recap_${persona}_") }.forEach { editor.remove(it) }
        editor.putString("recap_${persona}_$day", text).apply()
    }
}
