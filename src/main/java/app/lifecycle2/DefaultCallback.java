/*
 * Subclass of Callback that adds nothing and passes both values straight to its parent.
 */
package app.lifecycle2;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambda;

public final class DefaultCallback extends Callback {
    public DefaultCallback(Function1 callback, ComposableLambda scope) {
        super(callback, scope);
    }
}
