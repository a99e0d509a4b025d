package q;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * ScrollableState under its shortened name, with its members under the shortened names the
 * recovered code implements: a = canScrollForward, b = isScrollInProgress, c = canScrollBackward,
 * d = dispatchRawDelta, e = scroll.
 */
public interface t2_2 extends ScrollableState {
    boolean a();

    boolean b();

    boolean c();

    float d(float delta);

    Object e(MutatePriority priority, Function2 block, Continuation continuation);

    @Override
    default boolean getCanScrollForward() {
        return a();
    }

    @Override
    default boolean isScrollInProgress() {
        return b();
    }

    @Override
    default boolean getCanScrollBackward() {
        return c();
    }

    @Override
    default float dispatchRawDelta(float delta) {
        return d(delta);
    }

    @Override
    default Object scroll(MutatePriority priority, Function2 block, Continuation continuation) {
        return e(priority, block, continuation);
    }
}
