/*
 * Writes a value into a shared state, with kind deciding the expected type and any truncation.
 */
package app.moment.ui

import android.net.Uri
import androidx.compose.runtime.MutableState

/** Writes the lambda argument into [state]; [kind] picks the expected type and any length limit. */
class ValueSetterAction(
    val kind: Int,
    val state: MutableState<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as String
            1 -> {
                // Kinds 1 and 2 ignore null, so a null value leaves the previous value in place.
                val uri = value as Uri?
                if (uri != null) state.value = uri
            }
            2 -> {
                val uri = value as Uri?
                if (uri != null) state.value = uri
            }
            // take keeps at most the first n characters: a 600-character string under kind 3
            // stores its first 500, while shorter strings pass unchanged.
            3 -> state.value = (value as String).take(500)
            4 -> state.value = (value as String).take(200)
            5 -> state.value = (value as String).take(30)
            6 -> state.value = value as String
            7 -> state.value = (value as String).take(160)
            8 -> state.value = value as String
            9 -> state.value = value as String
            10 -> state.value = value as String
            11 -> state.value = value as String
            // Kinds 12, 13 and 18 expect a Boolean; every other kind except 1 and 2 expects a
            // String, and a value of another type fails the cast.
            12 -> state.value = value as Boolean
            13 -> state.value = value as Boolean
            14 -> state.value = value as String
            15 -> state.value = value as String
            16 -> state.value = value as String
            17 -> state.value = value as String
            18 -> state.value = value as Boolean
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = value as String
            22 -> state.value = value as String
            23 -> state.value = value as String
            24 -> state.value = value as String
            25 -> state.value = value as String
            26 -> state.value = value as String
            27 -> state.value = value as String
            // Any kind not listed, including negative ones, stores a String without a limit.
            28 -> state.value = value as String
            else -> state.value = value as String
        }
    }
}
