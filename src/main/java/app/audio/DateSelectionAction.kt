package app.audio

import j7.e0_2
import x0.z0_2
import x0.*
import j7.*

/**
 * Reports the picked date: solar dates as "MM-dd", lunar dates as an optional leap marker
 * followed by "month-day".
 */
class DateSelectionAction(
    val onSelect: Function3<String, String, String, e0_2>,
    val day: Int,
    val calendarType: z0_2<String>,
    val solarMonth: z0_2<Int>,
    val leapMonth: z0_2<Boolean>,
    val lunarMonth: z0_2<Int>,
    val lunarDay: z0_2<Int>
) : Function0<e0_2> {
    override fun invoke(): e0_2 {
        if (calendarType.value == "solar") {
            // Both parts are zero-padded. For example, month 3 and day 7 give "03-07", and the
            // lunar slot stays empty.
            onSelect.invoke("solar", String.format("%02d-%02d", solarMonth.value, day), "")
        } else {
            // No padding is applied here. A leap month 4 on day 15 gives the leap marker followed
            // by "4-15".
            onSelect.invoke("lunar", "",
                (if (leapMonth.value) "闰" else "") + lunarMonth.value + "-" + lunarDay.value)
        }
        return e0_2.a
    }
}
