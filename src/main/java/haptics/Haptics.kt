// Readable stand-in names (package "haptics") for androidx.compose.ui.hapticfeedback.
package haptics

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

typealias Haptics = HapticFeedback
typealias HapticsHandler = HapticFeedback

/** performHapticFeedback with the type's number. */
fun HapticFeedback.perform(type: Int) = performHapticFeedback(HapticFeedbackType(type))
