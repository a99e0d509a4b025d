/*
 * Runs as a no-argument callback: each invoke reverses openState and updates the related states
 * and focus for whichever direction it takes.
 */
package app.chat.ui5;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Flips openState. Closing sets it false and calls requestFocus on controller unless skipState is
 * true. Opening records whether offset compares above 0, marks the action open and shown, and
 * writes height into heightState only in the positive case.
 */
public final class ToggleStateAction implements Function0 {
    public final float offset;
    public final float height;
    public final MutableState openState;
    public final MutableState skipState;
    public final MutableState positiveState;
    public final MutableState shownState;
    public final MutableState heightState;
    public final androidx.compose.ui.focus.FocusRequester controller;

    public ToggleStateAction(androidx.compose.ui.focus.FocusRequester controller, float f, float f2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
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
        MutableState mutableState = this.openState;
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.FALSE);
            // skipState is read only on the closing path; the opening path never touches focus.
            if (!((Boolean) this.skipState.getValue()).booleanValue()) {
                FocusRequests.requestFocus(this.controller);
            }
        } else {
            // Float.compare treats both 0.0f and -0.0f as not positive, so either stores false,
            // but NaN compares above 0 and stores true.
            this.positiveState.setValue(Boolean.valueOf(Float.compare(this.offset, 0) > 0));
            mutableState.setValue(Boolean.TRUE);
            this.shownState.setValue(Boolean.TRUE);
            // positiveState is read back right after it is written, so the height is set exactly
            // when offset compared above 0; for example, an offset of 12.5 sets it, and an offset
            // of -4 leaves heightState unchanged.
            MutableState mutableState2 = this.positiveState;
            if (((Boolean) mutableState2.getValue()).booleanValue()) {
                ChatComponentsKt.setHeightDp(this.heightState, this.height);
            }
        }
        return Unit.INSTANCE;
    }
}
