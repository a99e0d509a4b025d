package app.lifecycle2;

import x7.Function1;

/**
 * Holds the one-argument function that dispose invokes with the removed key.
 */
public class Callback {
    public final Function1 callback;
    public final i1.g_2 scope;

    public Callback(Function1 callback, i1.g_2 scope) {
        this.callback = callback;
        this.scope = scope;
    }
}
