@file:Suppress("ClassName")

// androidx.compose.ui.hapticfeedback under its shortened names: a_2 is HapticFeedback, b_2 the
// platform's one; a(type) performs the feedback of that type number.
package d2

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

typealias a_2 = HapticFeedback
typealias b_2 = HapticFeedback

fun HapticFeedback.a(type: Int) = performHapticFeedback(HapticFeedbackType(type))
