@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

// material3's CalendarMonth under its shortened name (HomePrefsLambda variant 1, the date picker's
// month pages).
package app.ui2

import androidx.compose.material3.internal.CalendarMonth

typealias p_2 = CalendarMonth
