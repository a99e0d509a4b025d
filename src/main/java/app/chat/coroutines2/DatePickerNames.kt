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
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.toLocalString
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

/**
 * One cell of the date picker's year grid (LazyItemsBlock's item content): the year at [index] in
 * [years], selected when it is the displayed year, outlined when it is this year, greyed when
 * [selectableDates] rejects it; a click hands the year to [onYearSelected].
 */
class v2_2(
    private val years: IntRange,
    private val calendarModel: androidx.compose.material3.internal.CalendarModel,
    private val displayedYear: Int,
    private val currentYear: Int,
    private val onYearSelected: Function1<*, *>,
    private val selectableDates: SelectableDates,
    private val colors: DatePickerColors,
) : Function4<androidx.compose.foundation.lazy.grid.LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.grid.LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { YearCell(index + years.first) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun YearCell(year: Int) {
        val selected = year == displayedYear
        val current = year == currentYear
        val enabled = selectableDates.isSelectableYear(year)
        val label = year.toLocalString(1, 40, false)
        androidx.compose.material3.Surface(
            selected = selected,
            onClick = { (onYearSelected as (Int) -> Unit)(year) },
            modifier = androidx.compose.ui.Modifier.requiredSize(
                androidx.compose.material3.tokens.DatePickerModalTokens.SelectionYearContainerWidth,
                androidx.compose.material3.tokens.DatePickerModalTokens.SelectionYearContainerHeight,
            ),
            enabled = enabled,
            shape = androidx.compose.foundation.shape.CircleShape,
            color = colors.yearContainerColor(selected, enabled).value,
            contentColor = colors.yearContentColor(current, selected, enabled).value,
            border = if (current && !selected) androidx.compose.foundation.BorderStroke(
                androidx.compose.material3.tokens.DatePickerModalTokens.DateTodayContainerOutlineWidth, colors.todayDateBorderColor,
            ) else null,
        ) {
            androidx.compose.foundation.layout.Box(contentAlignment = androidx.compose.ui.Alignment.Center) {
                androidx.compose.material3.Text(label, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
            }
        }
    }
}
