/*
 * Pairs a Function1, which the disposables in this package call with a removed key, with a
 * ComposableLambda kept as scope.
 */
package app.lifecycle2;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambda;

public class Callback {
    public final Function1 callback;
    public final ComposableLambda scope;

    public Callback(Function1 callback, ComposableLambda scope) {
        this.callback = callback;
        this.scope = scope;
    }
}
