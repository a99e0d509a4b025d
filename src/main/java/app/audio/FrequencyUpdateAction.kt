/*
 * A callable object that is passed where a () -> Unit callback is expected, with the constructor
 * fixing which branch invoke takes. The Context constructor always selects the persisting branch.
 * The five-argument constructor takes its mode from the caller and expects a MutableState owner.
 */
package app.audio

import android.content.Context

import androidx.compose.runtime.MutableState

import com.misatia.chat.data.ProactiveStore

// Modes 0 and 1 store the value (or the value plus one) into valueState when the calendar
// type is "solar", otherwise into the state held by owner; any other mode saves the
// proactive frequency and hides the dialog.
class FrequencyUpdateAction : () -> Unit {
    val mode: Int
    val frequency: Int
    /**
     * Holds a Context for the persisting branch and a MutableState<Int> for modes 0 and 1.
     */
    val owner: Any
    val modeState: MutableState<*>
    val valueState: MutableState<*>

    constructor(
        frequency: Int,
        owner: Context,
        modeState: MutableState<*>,
        valueState: MutableState<*>
    ) {
        // Mode 2 has no case of its own, so invoke falls into the else branch.
        this.mode = 2
        this.frequency = frequency
        this.owner = owner
        this.modeState = modeState
        this.valueState = valueState
    }

    constructor(
        frequency: Int,
        modeState: MutableState<*>,
        valueState: MutableState<*>,
        owner: MutableState<*>,
        mode: Int
    ) {
        // Only 0 and 1 are expected here, because any other value reaches the else branch, which
        // needs owner to be a Context.
        this.mode = mode
        this.frequency = frequency
        this.modeState = modeState
        this.valueState = valueState
        this.owner = owner
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val target = owner as MutableState<Int>
                // A null or non-"solar" value writes to owner instead. For example, mode 1 with
                // frequency 3 puts 4 into valueState under "solar" and into owner otherwise.
                if ((modeState.value as String?) == "solar") {
                    (valueState as MutableState<Int>).value = frequency
                } else {
                    target.value = frequency
                }
            }
            1 -> {
                val target = owner as MutableState<Int>
                if ((modeState.value as String?) == "solar") {
                    (valueState as MutableState<Int>).value = frequency + 1
                } else {
                    target.value = frequency + 1
                }
            }
            else -> {
                // Order: update the shown frequency, persist it, then set the Boolean in
                // valueState to false.
                val context = owner as Context
                (modeState as MutableState<Int>).value = frequency
                ProactiveStore.setFrequency(context, frequency)
                (valueState as MutableState<Boolean>).value = false
            }
        }
    }
}
