/*
 * Parses loosely formatted birthday strings into month and day, then formats them as Chinese dates
 * or maps them to a Chinese zodiac sign name. stableBirthday derives a repeatable "MM-DD" birthday
 * from a seed string, in a form parse accepts.
 */
package com.misatia.chat.data

import java.time.LocalDate

object Zodiac {
    // Accepts "M-D" or "M月D日" and yields (month, day) when both are in range.
    private fun parse(s: String): Pair<Int, Int>? {
        val t = s.trim()
        if (t.isBlank()) return null
        val parts: List<String> = when {
            // A dash takes precedence, so "1-2-3" splits into three parts and is rejected below.
            t.contains("-") -> t.split("-")
            t.contains("月") -> {
                val m = t.substringBefore("月").trim()
                // A missing 日 is tolerated because substringBefore then keeps the rest, so "3月15"
                // still yields 15.
                val dRaw = t.substringAfter("月").substringBefore("日").trim()
                listOf(m, dRaw)
            }
            else -> return null
        }
        if (parts.size != 2) return null
        val m = parts[0].trim().toIntOrNull() ?: return null
        val d = parts[1].trim().toIntOrNull() ?: return null
        if (m !in 1..12 || d !in 1..31) return null
        return Pair(m, d)
    }

    fun displayBirthday(birthday: String): String {
        // Unparsable input comes back unchanged; "03-05" becomes 3月5日 because leading zeros are
        // dropped.
        val date = parse(birthday) ?: return birthday
        return "${date.first}月${date.second}日"
    }

    fun of(birthday: String): String? {
        val date = parse(birthday) ?: return null
        val m = date.first
        val d = date.second
        // Ranges are checked in calendar order; the fall-through covers Dec 22 to Jan 19, so 12-25
        // gives 摩羯座.
        return when {
            m == 1 && d >= 20 || m == 2 && d <= 18 -> "水瓶座"
            m == 2 && d >= 19 || m == 3 && d <= 20 -> "双鱼座"
            m == 3 && d >= 21 || m == 4 && d <= 19 -> "白羊座"
            m == 4 && d >= 20 || m == 5 && d <= 20 -> "金牛座"
            m == 5 && d >= 21 || m == 6 && d <= 21 -> "双子座"
            m == 6 && d >= 22 || m == 7 && d <= 22 -> "巨蟹座"
            m == 7 && d >= 23 || m == 8 && d <= 22 -> "狮子座"
            m == 8 && d >= 23 || m == 9 && d <= 22 -> "处女座"
            m == 9 && d >= 23 || m == 10 && d <= 23 -> "天秤座"
            m == 10 && d >= 24 || m == 11 && d <= 22 -> "天蝎座"
            m == 11 && d >= 23 || m == 12 && d <= 21 -> "射手座"
            else -> "摩羯座"
        }
    }

    fun stableBirthday(seed: String): String {
        // Masking the sign bit keeps the value non-negative, giving day 1..365. Because 2000 is a
        // leap year, day 60 is 02-29 and 12-31 never appears.
        val doy = ((seed.hashCode() and Int.MAX_VALUE) % 365) + 1
        val date = LocalDate.ofYearDay(2000, doy)
        return "%02d-%02d".format(date.monthValue, date.dayOfMonth)
    }
}
