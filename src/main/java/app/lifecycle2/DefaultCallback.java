package app.lifecycle2;

import x7.Function1;

/**
 * Adds nothing to Callback and passes the function and scope straight through.
 */
public final class DefaultCallback extends Callback {
    public DefaultCallback(Function1 callback, i1.g_2 scope) {
        super(callback, scope);
    }
}
