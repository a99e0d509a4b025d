/*
 * Coroutine exception handler registered under the key it is given. handleException has an empty
 * body, so any exception it receives is dropped.
 */
package font.resolve;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FontExceptionHandler extends n7.a_2 implements CoroutineExceptionHandler {
    public FontExceptionHandler(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
    }
}
