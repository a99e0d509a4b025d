@file:Suppress("ClassName")

// R8-shortened name from androidx.compose.foundation.text (kept as the app's own: the library's
// class is internal).
package c0

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/** TextFieldScrollerPosition as its saver reads it: the scroll offset (a) and orientation (f). */
class i2_2(@JvmField val a: MutableFloatState, @JvmField val f: MutableState<Orientation>) {
    /** The scroll offset's maximum (b), which the field's scroll checks read beside the offset. */
    @JvmField val b: MutableFloatState = androidx.compose.runtime.mutableFloatStateOf(0f)
}
