/*
 * Continuation that, on resume, stores the result, sets the sign bit of label and calls owner.Z
 * again with itself.
 */
package ui.effects;

public final class ResetContinuation extends p7.c_2 {
    public Object result;
    public int label;
    public final r_2 owner;

    public ResetContinuation(r_2 owner, p7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.Z(this);
    }
}
