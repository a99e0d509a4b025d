@file:Suppress("ClassName", "UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

// material3's date picker parts under their shortened names (HomePrefsLambda variant 1, the month
// pages of the date picker's horizontal list).
package app.chat.coroutines2

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.Month
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.internal.CalendarMonth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.util.Locale

typealias k1_2 = DatePickerColors
typealias m1_2 = SelectableDates
typealias r1_2 = DatePickerFormatter

object y2_2 {
    /** One month page: its days, today marked, [selection] selected, [onChange] picking a day. */
    @JvmStatic
    fun i(month: CalendarMonth, onChange: Function1<*, *>, today: Long, selection: Long?, formatter: DatePickerFormatter,
          selectable: SelectableDates, colors: DatePickerColors, locale: Locale, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Month(month, onChange as (Long) -> Unit, today, selection, null, null, formatter, selectable, colors)
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
