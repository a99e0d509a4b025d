@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

// material3's calendar model (androidx.compose.material3.internal) under its shortened names, as
// the date picker's month pages (HomePrefsLambda variant 1) read it; its internal classes are
// reached with the compiler's visibility checks suppressed.
package u0

import androidx.compose.material3.internal.CalendarDate
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.CalendarModelImpl
import androidx.compose.material3.internal.CalendarMonth
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

typealias m_2 = CalendarModel
typealias o_2 = CalendarModelImpl
typealias l_2 = CalendarDate

/** The model's locale. */
val CalendarModel.a: Locale get() = locale

/** The month that holds [date]. */
fun CalendarModelImpl.e(date: LocalDate): CalendarMonth = getMonth(date.year, date.monthValue)

/** The zone the model's dates are counted in (UTC). */
val CalendarModelImpl.Companion.e: ZoneId get() = ZoneId.of("UTC")

/** The date's start in UTC milliseconds. */
val CalendarDate.k: Long get() = utcTimeMillis

typealias p_2 = CalendarMonth

/** The month's first day in UTC milliseconds. */
val CalendarMonth.e: Long get() = startUtcTimeMillis

/** The month that holds [utcMillis]. */
fun monthOf(utcMillis: Long): CalendarMonth = CalendarModelImpl(Locale.getDefault()).getMonth(utcMillis)
