/*
 * Builds one shared FontExceptionHandler, keyed by CoroutineExceptionHandler.Key, when the class
 * loads.
 */
package font.resolve;

public final class FontGlobals {
    public static final FontExceptionHandler defaultDispatcher;

    static {
        kotlinx.coroutines.CoroutineExceptionHandler.Key key = kotlinx.coroutines.CoroutineExceptionHandler.Key;
        defaultDispatcher = new FontExceptionHandler(key);
    }
}
