package com.misatia.chat.data

import android.icu.util.ChineseCalendar
import java.time.LocalDate
import java.time.ZoneId
import android.icu.util.Calendar
import java.util.Date

/**
 * Chinese lunar calendar conversions, computed with the platform's ICU [ChineseCalendar].
 * A lunar year is named by the Gregorian year its first month starts in.
 */
object LunarCalendar {
    /** A lunar date; [isLeap] marks a leap (闰) month. */
    data class LunarDate(val year: Int, val month: Int, val day: Int, val isLeap: Boolean)

    // ICU counts the Chinese extended year from 2637 BC.
    private const val EXTENDED_YEAR_OFFSET = 2637

    private val MONTH_NAMES = listOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")

    fun monthName(month: Int): String = MONTH_NAMES.getOrElse(month - 1) { "${month}月" }

    /** 初一 … 初十, 十一 … 二十, 廿一 … 三十. */
    fun dayName(day: Int): String {
        val digits = listOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
        return when {
            day in 1..10 -> "初" + digits[day]
            day in 11..19 -> "十" + digits[day - 10]
            day == 20 -> "二十"
            day in 21..29 -> "廿" + digits[day - 20]
            day == 30 -> "三十"
            else -> "${day}日"
        }
    }

    /** The lunar date of a Gregorian date; null when the date is invalid. */
    fun solarToLunar(year: Int, month: Int, day: Int): LunarDate? = runCatching {
        val date = LocalDate.of(year, month, day)
        val cal = ChineseCalendar(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        LunarDate(
            year = cal.get(Calendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET,
            month = cal.get(Calendar.MONTH) + 1,
            day = cal.get(Calendar.DAY_OF_MONTH),
            isLeap = cal.get(ChineseCalendar.IS_LEAP_MONTH) == 1,
        )
    }.getOrNull()

    private fun monthStart(lunarYear: Int, month: Int): ChineseCalendar? {
        if (month !in 1..12) return null
        val cal = ChineseCalendar()
        cal.clear()
        cal.set(Calendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET)
        cal.set(Calendar.MONTH, month - 1)
        cal.set(ChineseCalendar.IS_LEAP_MONTH, 0)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        return cal
    }

    /** Number of days (29 or 30) of the regular (non-leap) [month] of [lunarYear]. */
    fun monthDays(lunarYear: Int, month: Int): Int =
        monthStart(lunarYear, month)?.getActualMaximum(Calendar.DAY_OF_MONTH) ?: 0

    /**
     * The Gregorian date of lunar [month]-[day] (regular month) in [lunarYear]. Day 30 of a 29-day
     * month falls on its last day. Null for a month outside 1..12 or a day outside 1..30.
     */
    fun lunarToSolar(lunarYear: Int, month: Int, day: Int): LocalDate? {
        if (day !in 1..30) return null
        val cal = monthStart(lunarYear, month) ?: return null
        val last = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        cal.set(Calendar.DAY_OF_MONTH, minOf(day, last))
        return cal.time.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    }
}
