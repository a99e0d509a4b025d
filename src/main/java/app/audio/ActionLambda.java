/*
 * Wraps a receiver, a float ratio and a second object as a no-argument callback whose behaviour is
 * picked by mode. In mode 0 the receiver is cast to a CoroutineScope and passed to w_2.t together
 * with a new FloatStateSuspendLambda built from the ratio and the action, which is cast to a
 * MutableFloatState. Every other mode calls the receiver as a Function1 with the ratio, then calls
 * the action as a Function0. The result is always Unit.
 */
package app.audio;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import j8.w_2;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    public final Object receiver;
    public final float ratio;
    public final Object action;

    public final int mode;
    public ActionLambda(Object receiver, float ratio, Object action, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.ratio = ratio;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                w_2.t(((CoroutineScope) this.receiver), null, new FloatStateSuspendLambda(ratio, ((MutableFloatState) this.action), null), 3);
                break;
            }
            // Mode 1 and the default run the same steps, and the ratio call comes before the
            // action. The casts throw ClassCastException if the stored objects don't match the
            // mode.
            case 1: {
                ((Function1) this.receiver).invoke(ratio);
                ((Function0) this.action).invoke();
                break;
            }
            default: {
                ((Function1) this.receiver).invoke(ratio);
                ((Function0) this.action).invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
