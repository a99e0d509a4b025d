/*
 * Captures the arguments of a call to e_2.d so the call can be made again later. Invoking it with
 * a Composer passes every stored value except flags, in constructor order, then the composer, then
 * r_2.I of the flags. The second invoke argument is ignored, and the result is always Unit.
 */
package ui.actions;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import x0.r_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderAction implements Function2 {
    public final Function0 onBackCancelled;
    /**
     * Never sent as stored: bit 0 is ORed in first, so 0 and 1 both reach r_2.I as 1.
     */
    public final int flags;
    public final boolean isBackEnabled;
    public final ViewState owner;
    public final Function0 onBackCompleted;
    public final Function0 onForwardCancelled;
    public final Function0 onForwardCompleted;
    public final boolean isForwardEnabled;

    public RenderAction(ViewState owner, boolean isBackEnabled, Function0 onBackCancelled, Function0 onBackCompleted, boolean isForwardEnabled, Function0 onForwardCancelled, Function0 onForwardCompleted, int flags) {
        this.owner = owner;
        this.isBackEnabled = isBackEnabled;
        this.onBackCancelled = onBackCancelled;
        this.onBackCompleted = onBackCompleted;
        this.isForwardEnabled = isForwardEnabled;
        this.onForwardCancelled = onForwardCancelled;
        this.onForwardCompleted = onForwardCompleted;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // bit 0 forces the call to run again
        e_2.d(this.owner, this.isBackEnabled, this.onBackCancelled, this.onBackCompleted, this.isForwardEnabled, this.onForwardCancelled, this.onForwardCompleted, composer, r_2.I(this.flags | 1));
        return Unit.INSTANCE;
    }
}
