package app.chat;

import j7.e0_2;

import x0.z0_2;

import x7.a_2;

/**
 * Both variants do the same work: value is written to valueState before flagState is set to true.
 * The variant does not change behaviour.
 */
public final class StateResetAction implements a_2 {
    public final int variant;
    public final z0_2 valueState;
    public final z0_2 flagState;
    public final String value;

    public StateResetAction(String value, z0_2 valueState, z0_2 flagState, int i) {
        this.variant = i;
        this.value = value;
        this.valueState = valueState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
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
        return e0_2.a;
    }
}
