/*
 * Continuation that, on resume, stores the result, sets the sign bit of label and calls owner.d0
 * again with 0.0f and itself.
 */
package ui.effects;

public final class ScrollContinuation extends p7.c_2 {
    public float F$0;
    public Object result;
    public int label;
    public final r_2 owner;

    public ScrollContinuation(r_2 owner, p7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.d0(0.0f, this);
    }
}
