@file:Suppress("ClassName")

// material3 states under their shortened names as their savers read them (UiActions kinds 18, 19
// and 28): the date picker's, the drawer's and the time picker's.
package t0

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

typealias a3_2 = DatePickerState
typealias l3_2 = DrawerState
typealias i8_2 = TimePickerState

/** The picked date (UTC milliseconds), or null. */
fun DatePickerState.b(): Long? = selectedDateMillis

/** The month shown, as the calendar model's month. */
val DatePickerState.e: State<Any?>
    get() = mutableStateOf(u0.monthOf(displayedMonthMillis))

/** The years the picker offers. */
val DatePickerState.a: IntRange get() = yearRange

/** The display mode (picker or input) as its int. */
fun DatePickerState.a(): Int = if (displayMode == androidx.compose.material3.DisplayMode.Input) 1 else 0

val IntRange.b: Int get() = first
val IntRange.i: Int get() = last

/** The drawer's state holder (itself) and its current value as a state. */
val DrawerState.b: DrawerState get() = this
val DrawerState.h: MutableState<Any?> get() = mutableStateOf(currentValue)

/** The time picker's hour and minute as int states, and whether it shows 24 hours. */
val TimePickerState.c: MutableIntState get() = mutableIntStateOf(hour)
val TimePickerState.d: MutableIntState get() = mutableIntStateOf(minute)
val TimePickerState.a: Boolean get() = is24hour
