/*
 * Checks LunarCalendar's conversions between solar and lunar dates. The cases include the day
 * before lunar new year, a leap month in both directions, and a lunar day that does not exist.
 */
package com.misatia.chat.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The lunar conversions behind lunar birthdays and lunar holidays. */
@RunWith(RobolectricTestRunner::class)
class LunarCalendarTest {
    @Test
    fun convertsAcrossNewYearAndLeapMonths() {
        assertEquals(LunarCalendar.LunarDate(2024, 1, 1, false), LunarCalendar.solarToLunar(2024, 2, 10))
        // The day before lunar new year is the last day of lunar 2023's twelfth month, so its day
        // equals that month's length.
        val eve = LunarCalendar.solarToLunar(2024, 2, 9)!!
        assertEquals(2023, eve.year)
        assertEquals(12, eve.month)
        assertEquals(LunarCalendar.monthDays(2023, 12), eve.day)
        assertEquals(LunarCalendar.LunarDate(2023, 2, 1, true), LunarCalendar.solarToLunar(2023, 3, 22))
        assertEquals(LocalDate.of(2023, 3, 22), LunarCalendar.lunarToSolar(2023, 2, 1, leap = true))
        assertEquals(LocalDate.of(2024, 2, 10), LunarCalendar.lunarToSolar(2024, 1, 1))
        // Lunar months have at most 30 days, so day 31 gives null.
        assertNull(LunarCalendar.lunarToSolar(2024, 1, 31))
    }
}
