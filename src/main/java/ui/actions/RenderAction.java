package ui.actions;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import x0.r_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs e_2.d with the arguments captured here, using the composer passed to invoke.
 */
public final class RenderAction implements Function2 {
    public final Function0 first;
    public final int flags;
    public final boolean obj;
    public final ViewState owner;
    public final Function0 second;
    public final Function0 third;
    public final Function0 two;
    public final boolean value;

    public RenderAction(ViewState owner, boolean obj, Function0 first, Function0 second, boolean value, Function0 third, Function0 two, int flags) {
        this.owner = owner;
        this.obj = obj;
        this.first = first;
        this.second = second;
        this.value = value;
        this.third = third;
        this.two = two;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // bit 0 forces the call to run again
        e_2.d(this.owner, this.obj, this.first, this.second, this.value, this.third, this.two, composer, r_2.I(this.flags | 1));
        return Unit.INSTANCE;
    }
}
