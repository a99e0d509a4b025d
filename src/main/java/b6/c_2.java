/*
 * Recompose callback for ContextMenuItems.renderItems: a recompose scope calls it with a composer,
 * and it re-runs renderItems on owner with argument as the colors.
 */
package b6;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import contextmenu.ContextMenuColors;
import contextmenu.ContextMenuItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** An R8-merged restart lambda class; kind 9 (the one any file names) recomposes ContextMenuItems.renderItems. */
public final class c_2 implements Function2 {
    /**
     * The changed flags of the original call; invoke ORs in bit 0, the force bit, and passes the
     * result through updateChangedFlags.
     */
    public final int changed;
    public final int kind;
    public final Object owner;
    public final Object argument;

    public c_2(int changed, int kind, Object owner, Object argument) {
        this.changed = changed;
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object composer, Object unused) {
        // Only kind 9 has a body; any other kind throws.
        if (kind != 9) {
            throw new IllegalArgumentException("c_2 kind " + kind);
        }
        ((ContextMenuItems) owner).renderItems((ContextMenuColors) argument, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
