/*
 * Continuation that, on resume, keeps the result, sets the sign bit of label and calls
 * LayerBridges.onPreFling again with the same node, a zero long and itself.
 */
package ui.effects;

public final class FlingContinuation extends p7.c_2 {
    public Object result;
    public int label;
    public final androidx.compose.material3.pulltorefresh.PullToRefreshModifierNode owner;

    public FlingContinuation(androidx.compose.material3.pulltorefresh.PullToRefreshModifierNode owner, p7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LayerBridges.onPreFling(this.owner, 0L, this);
    }
}
