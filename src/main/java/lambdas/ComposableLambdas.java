/*
 * Two static entry points that both call rememberComposableLambda with tracking on and a changed
 * mask of 0, and return the lambda remembered for the given key.
 */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** rememberComposableLambda(key, tracked = true, block) under readable names (i1.m_2). */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /**
     * Identical to remember below, so it makes no difference which of the two a caller uses.
     */
    public static ComposableLambda create(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
