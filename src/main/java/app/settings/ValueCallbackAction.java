/*
 * Submit action that reads the captured state and hands its value to the callback. Mode 0 passes
 * the text run through g8.m_2.v1 as a String, and any other mode passes the state's value cast to
 * MomentCommentLimits.
 */
package app.settings;

import com.misatia.chat.data.MomentCommentLimits;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAction implements Function0 {
    public final Function1 $onSubmit;
    public final MutableState $inputState;
    public final int mode;

    public ValueCallbackAction(Function1 function1, MutableState mutableState, int i) {
        // Both branches store the same references, and mode equals the argument in each case
        // because the else branch runs only when it is 0.
        if (i != 0) {
            this.$onSubmit = function1;
            this.$inputState = mutableState;
            this.mode = i;
        } else {
            this.$onSubmit = function1;
            this.$inputState = mutableState;
            this.mode = 0;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The state must hold a String here. The result of g8.m_2.v1 is converted with
                // toString before being passed to the callback.
                String strObj = g8.m_2.v1((String) $inputState.getValue()).toString();
                $onSubmit.invoke(strObj);
                break;
            default:
                // A value of any other type throws ClassCastException; null is passed through to
                // the callback unchanged.
                MomentCommentLimits value = (MomentCommentLimits) $inputState.getValue();
                $onSubmit.invoke(value);
                break;
        }
        return Unit.INSTANCE;
    }
}
