/*
 * Composable content lambda with two variants selected by mode. Each variant remembers a
 * ValueCallbackAction built from the confirm callback and the text state, then passes it as the
 * first argument to q5_2.i together with fixed AboutScreenKt content. Mode 0 derives the third
 * argument from the current text and uses token27. Any other mode passes false and
 * confirmLimitsContent, and its action reads the same state as a MomentCommentLimits rather than a
 * String. When the composer allows skipping, the body is replaced by skipToGroupEnd.
 */
package app.settings;

import kotlin.Unit;
import app.chat.coroutines2.q5_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableActionHost implements Function2 {
    public final int mode;
    public final Function1 $onConfirm;
    public final MutableState $textState;

    public ComposableActionHost(Function1 function1, MutableState mutableState, int i) {
        this.mode = i;
        this.$onConfirm = function1;
        this.$textState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                int intValue = (Integer) obj2;
                // The body runs unless the low two bits of the flags equal 2 and shouldExecute
                // lets the composer skip; a skipped run must still call skipToGroupEnd to keep the
                // group structure intact.
                if (((Composer) obj).shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Function1 function1 = this.$onConfirm;
                    // The non-short-circuit | makes both changed() calls run every time; each call
                    // records its value in the composer's slots, so skipping one would misalign
                    // later comparisons.
                    boolean changed = ((Composer) obj).changed(function1) | ((Composer) obj).changed($textState);
                    MutableState mutableState = $textState;
                    Object remembered = ((Composer) obj).rememberedValue();
                    // A new action is built only when the callback or the state object changed or
                    // the slot holds x0.j_2.a; otherwise the instance from the previous run is
                    // reused.
                    if (changed || remembered == x0.j_2.a) {
                        remembered = new ValueCallbackAction(function1, mutableState, 0);
                        ((Composer) obj).updateRememberedValue(remembered);
                    }
                    // The third argument is the negation of g8.m_2.d1 applied to the current text.
                    // Because the text state is read here, a change to it makes this body run
                    // again and recompute the flag.
                    q5_2.i((Function0) remembered, null, !g8.m_2.d1((String) $textState.getValue()), null, null, null, AboutScreenKt.token27, (Composer) obj, 805306368, 506);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                int intValue = (Integer) obj2;
                if (((Composer) obj).shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Function1 function1 = this.$onConfirm;
                    boolean changed = ((Composer) obj).changed(function1) | ((Composer) obj).changed($textState);
                    MutableState mutableState = $textState;
                    Object remembered = ((Composer) obj).rememberedValue();
                    if (changed || remembered == x0.j_2.a) {
                        // Variant 1 of ValueCallbackAction casts the state's value to
                        // MomentCommentLimits, so in this mode the state must hold that type.
                        remembered = new ValueCallbackAction(function1, mutableState, 1);
                        ((Composer) obj).updateRememberedValue(remembered);
                    }
                    // Unlike mode 0, the third argument is fixed at false and the last flag mask
                    // is 510 instead of 506.
                    q5_2.i((Function0) remembered, null, false, null, null, null, AboutScreenKt.confirmLimitsContent, (Composer) obj, 805306368, 510);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
