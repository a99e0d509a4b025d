package app.chat.ui5;

/**
 * Flips openState. Closing sets it false and calls t1.s_2.a on controller unless skipState is
 * true. Opening records whether offset compares above 0, marks the action open and shown, and
 * writes height into heightState only in the positive case.
 */
public final class ToggleStateAction implements x7.a_2 {
    public final float offset;
    public final float height;
    public final x0.z0_2 openState;
    public final x0.z0_2 skipState;
    public final x0.z0_2 positiveState;
    public final x0.z0_2 shownState;
    public final x0.z0_2 heightState;
    public final t1.s_2 controller;

    public ToggleStateAction(t1.s_2 controller, float f, float f2, x0.z0_2 mutableState, x0.z0_2 mutableState2, x0.z0_2 mutableState3, x0.z0_2 mutableState4, x0.z0_2 mutableState5) {
        this.controller = controller;
        this.offset = f;
        this.height = f2;
        this.openState = mutableState;
        this.skipState = mutableState2;
        this.positiveState = mutableState3;
        this.shownState = mutableState4;
        this.heightState = mutableState5;
    }

    @Override
    public final Object invoke() {
        x0.z0_2 mutableState = this.openState;
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.FALSE);
            if (!((Boolean) this.skipState.getValue()).booleanValue()) {
                t1.s_2.a(this.controller);
            }
        } else {
            // positiveState is written before it is read back below, so the height step uses this
            // call's comparison.
            this.positiveState.setValue(Boolean.valueOf(l3.f_2.a(this.offset, 0) > 0));
            mutableState.setValue(Boolean.TRUE);
            this.shownState.setValue(Boolean.TRUE);
            x0.z0_2 mutableState2 = this.positiveState;
            if (((Boolean) mutableState2.getValue()).booleanValue()) {
                ChatComponentsKt.setHeightDp(this.heightState, this.height);
            }
        }
        return j7.e0_2.a;
    }
}
