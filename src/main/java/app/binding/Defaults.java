package app.binding;

import kotlin.jvm.functions.Function2;

/** AccessibilityKey's default merge rule: a parent's value wins over its child's. */
public final class Defaults {
    public static final Function2 DEFAULT_RESOLVER = (parent, child) -> parent != null ? parent : child;

    private Defaults() {
    }
}
