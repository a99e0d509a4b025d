/*
 * Scrollable that forwards b, d and e to a delegate but answers a and c from states built by
 * x0.r_2.q over BooleanSupplier0 lambdas on a shared scroll state.
 */
package app.chat.ui2;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;

public final class DelegatingScrollable implements q.t2_2 {
    public final q.t2_2 delegate;
    public final State canScrollBackwardState;
    public final State canScrollForwardState;

    @Override
    public final boolean a() {
        // Backed by the id 1 lambda: true while field a of the scroll state is above zero.
        return ((Boolean) this.canScrollForwardState.getValue()).booleanValue();
    }

    @Override
    public final boolean b() {
        return this.delegate.b();
    }

    @Override
    public final boolean c() {
        // Backed by the id 0 lambda: true while field a is below field b.
        return ((Boolean) this.canScrollBackwardState.getValue()).booleanValue();
    }

    @Override
    public final float d(float delta) {
        return this.delegate.d(delta);
    }

    @Override
    public final Object e(androidx.compose.foundation.MutatePriority mode, Function2 block, kotlin.coroutines.Continuation continuation) {
        return this.delegate.e(mode, block, continuation);
    }

    public DelegatingScrollable(q.t2_2 delegate, c0.i2_2 scrollState) {
        this.delegate = delegate;
        this.canScrollBackwardState = x0.r_2.q(new BooleanSupplier0(scrollState, 0));
        this.canScrollForwardState = x0.r_2.q(new BooleanSupplier0(scrollState, 1));
    }
}
