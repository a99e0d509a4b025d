package n7;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;

/** The standard library's CombinedContext (internal to Kotlin callers, public to Java). */
final class CombinedContexts {
    private CombinedContexts() {}

    static CoroutineContext of(CoroutineContext left, CoroutineContext.Element element) {
        return new CombinedContext(left, element);
    }
}
