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

    /** The row of weekday initials (WeekDays); its restart lambda is MultiFunction2 kind 5. */
    @JvmStatic
    fun l(colors: DatePickerColors, calendarModel: androidx.compose.material3.internal.CalendarModel, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { androidx.compose.material3.WeekDays(colors, calendarModel) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The picker/input switch (DisplayModeToggleButton); u5.b_2.a, whose restart lambda is MultiFunction2 kind 8. */
    @JvmStatic
    fun displayModeToggle(modifier: androidx.compose.ui.Modifier, displayMode: Int, onDisplayModeChange: Function1<*, *>, composer: Composer, changed: Int) {
        // R8 passes the inline class as its value: Picker is 0, Input 1.
        val mode = if (displayMode == 1) androidx.compose.material3.DisplayMode.Input else androidx.compose.material3.DisplayMode.Picker
        val content: @Composable () -> Unit = {
            androidx.compose.material3.DisplayModeToggleButton(modifier, mode, onDisplayModeChange as (androidx.compose.material3.DisplayMode) -> Unit)
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

typealias DateSource = androidx.compose.material3.DatePickerState
