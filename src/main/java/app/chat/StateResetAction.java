/*
 * Gives a no-argument callback that stores its fixed string into one MutableState and then sets a
 * second MutableState to true, returning Unit.
 */
package app.chat;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int variant;
    public final MutableState valueState;
    public final MutableState flagState;
    public final String value;

    public StateResetAction(String value, MutableState valueState, MutableState flagState, int i) {
        this.variant = i;
        this.value = value;
        this.valueState = valueState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same two writes in the same order, so the variant value does not
        // change behaviour. The string is written before the flag is raised.
        switch (this.variant) {
            case 0:
                this.valueState.setValue(this.value);
                this.flagState.setValue(Boolean.TRUE);
                break;
            default:
                this.valueState.setValue(this.value);
                this.flagState.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
