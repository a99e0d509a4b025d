package app.chat.ui7;

import kotlin.jvm.functions.Function0;

/**
 * Factories R8 merged into one class; kind picks the body. 12: the back dispatcher owner's
 * composition local default (ui.actions.Defaults), none until one is provided.
 */
public final class i_2 implements Function0 {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 12) {
            return null;
        }
        throw new UnsupportedOperationException("i_2 kind " + kind + " has no body in this build");
    }
}
