package n7;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;

/** Builds kotlin.coroutines.CombinedContext, which Kotlin code can't name (it is internal). */
public final class CombinedContexts {
    private CombinedContexts() {
    }

    public static CoroutineContext of(CoroutineContext left, CoroutineContext.Element element) {
        return new CombinedContext(left, element);
    }
}
