/*
 * Holds a label, an enabled flag and a two-argument resolver function; the constructors differ
 * only in which of these they take, and they use Defaults.DEFAULT_RESOLVER when no resolver is
 * given.
 */
package app.binding;

import kotlin.jvm.functions.Function2;

public final class AccessibilityKey {
    public final String label;
    public boolean enabled;
    public final Function2 resolver;

    public AccessibilityKey(String str, Function2 resolver) {
        this.label = str;
        this.resolver = resolver;
    }

    public AccessibilityKey(String str) {
        this(str, Defaults.DEFAULT_RESOLVER);
    }

    /**
     * Sets enabled to true, while the one- and two-argument forms leave it at its default of
     * false.
     */
    public AccessibilityKey(String str, int i) {
        this(str, true, Defaults.DEFAULT_RESOLVER);
    }

    public AccessibilityKey(String str, boolean z, Function2 resolver) {
        this.label = str;
        this.enabled = z;
        this.resolver = resolver;
    }

    @Override
    public final String toString() {
        return "AccessibilityKey: " + this.label;
    }
}
