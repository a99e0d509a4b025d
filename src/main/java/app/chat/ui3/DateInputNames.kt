@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

// The material3 date-input members VoiceAgentCoroutine (cases 7 and 8) calls under names Java
// can't write (value-class mangling); the internal classes are reached with the compiler's
// visibility checks suppressed.
package app.chat.ui3

import androidx.compose.material3.DateInputValidator
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.InputIdentifier
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.internal.CalendarDate
import java.util.Locale

object DateInputNames {
    /** validate(date, SingleDateInput, locale) (t0.j1_2.a: R8 dropped the input identifier, the single date's). */
    @JvmStatic
    fun validate(validator: DateInputValidator, date: CalendarDate?, locale: Locale): String =
        validator.validate(date, InputIdentifier.SingleDateInput, locale)

    /** DatePickerState(locale, ...), which builds the private DatePickerStateImpl (t0.a3_2); mode 0 Picker, 1 Input. */
    @JvmStatic
    fun datePickerState(selected: Long?, displayedMonth: Long?, yearRange: IntRange, displayMode: Int, selectableDates: SelectableDates, locale: Locale): DatePickerState =
        DatePickerState(locale, selected, displayedMonth, yearRange, if (displayMode == 1) DisplayMode.Input else DisplayMode.Picker, selectableDates)
}
