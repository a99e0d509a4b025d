/*
 * Exposes the empty coroutine context as a static field, a neutral start when combining contexts
 * with plus.
 */
package n7;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** kotlin.coroutines.EmptyCoroutineContext: b is its instance. */
public final class i_2 {
    public static final CoroutineContext b = EmptyCoroutineContext.INSTANCE;

    private i_2() {
    }
}
