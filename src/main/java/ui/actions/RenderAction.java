package ui.actions;

import j7.e0_2;

import x0.k_2;
import x0.r_2;

/**
 * Re-runs e_2.d with the arguments captured here, using the composer passed to invoke.
 */
public final class RenderAction implements x7.e_2 {
    public final x7.a_2 first;
    public final int flags;
    public final boolean obj;
    public final ViewState owner;
    public final x7.a_2 second;
    public final x7.a_2 third;
    public final x7.a_2 two;
    public final boolean value;

    public RenderAction(ViewState owner, boolean obj, x7.a_2 first, x7.a_2 second, boolean value, x7.a_2 third, x7.a_2 two, int flags) {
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
        k_2 composer = (k_2) obj;
        // bit 0 forces the call to run again
        e_2.d(this.owner, this.obj, this.first, this.second, this.value, this.third, this.two, composer, r_2.I(this.flags | 1));
        return e0_2.a;
    }
}
