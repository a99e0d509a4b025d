package com.misatia.chat.data

import android.icu.util.ChineseCalendar
import android.icu.util.TimeZone
import java.time.LocalDate

/** Chinese lunar dates, worked out by the platform's ICU ChineseCalendar. Months are 1..12. */
object LunarCalendar {
    /** [year] is the Gregorian year in which that lunar year began. */
    data class LunarDate(val year: Int, val month: Int, val day: Int, val isLeap: Boolean)

    private val MONTH_NAMES = listOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")
    private val UTC = TimeZone.getTimeZone("UTC")

    fun monthName(month: Int): String = MONTH_NAMES[month - 1]

    // Noon UTC of the date, read in UTC, so the calendar sees that very day.
    private fun chineseAt(date: LocalDate): ChineseCalendar =
        ChineseCalendar(UTC).apply { timeInMillis = date.toEpochDay() * 86_400_000L + 43_200_000L }

    fun solarToLunar(year: Int, month: Int, day: Int): LunarDate? {
        val date = runCatching { LocalDate.of(year, month, day) }.getOrNull() ?: return null
        val c = chineseAt(date)
        val lunarMonth = c.get(ChineseCalendar.MONTH) + 1
        // January and February days still in the 11th or 12th lunar month belong to the lunar year begun the year before.
        val lunarYear = if (month <= 2 && lunarMonth >= 11) year - 1 else year
        return LunarDate(lunarYear, lunarMonth, c.get(ChineseCalendar.DAY_OF_MONTH), c.get(ChineseCalendar.IS_LEAP_MONTH) == 1)
    }

    /** The solar date of lunar [year]-[month]-[day], or null where that lunar day doesn't exist. */
    fun lunarToSolar(year: Int, month: Int, day: Int, leap: Boolean = false): LocalDate? {
        // Lunar new year falls between January 21 and February 20; the year's last day by late February of the next.
        var date = LocalDate.of(year, 1, 20)
        repeat(400) {
            val lunar = solarToLunar(date.year, date.monthValue, date.dayOfMonth) ?: return null
            if (lunar.year == year && lunar.month == month && lunar.day == day && lunar.isLeap == leap) return date
            date = date.plusDays(1)
        }
        return null
    }

    /** Days in lunar [month] of [year] (29 or 30), 0 where that month doesn't exist. */
    fun monthDays(year: Int, month: Int, leap: Boolean = false): Int {
        val first = lunarToSolar(year, month, 1, leap) ?: return 0
        return chineseAt(first).getActualMaximum(ChineseCalendar.DAY_OF_MONTH)
    }
}
