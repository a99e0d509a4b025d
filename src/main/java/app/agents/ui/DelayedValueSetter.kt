/*
 * When enabled, waits 24 ms per day, capped at ten days (so 240 ms), then sets flag true.
 */
package app.agents.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedValueSetter(private val enabled: Boolean, private val days: Int, private val flag: MutableState<Boolean>) {
    suspend fun run() {
        if (enabled) delay(((if (days > 10) 10 else days) * 24L))
        flag.value = true
    }
}
