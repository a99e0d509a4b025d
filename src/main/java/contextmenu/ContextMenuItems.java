package contextmenu;

import app.chat.ui2.t1_2;

import m1.t_2;

import x0.g0_2;
import x0.k_2;
import x0.s1_2;

/**
 * Collects the content of context menu items and renders it with the given colors.
 */
public final class ContextMenuItems {
    public final t_2 items = new t_2();

    /**
     * Adds an item built from the given lambdas. When {@code (mask & 8) != 0}, the
     * {@code composableLambda} argument is left out.
     */
    public static void addItem(ContextMenuItems contextMenuItems, x7.e_2 function2, i1.g_2 composableLambda, x7.a_2 function0, int mask) {
        // Bit 8 of mask marks the lambda as defaulted, so any passed value is discarded and null
        // is used instead.
        if ((mask & 8) != 0) {
            composableLambda = null;
        }
        t_2 items = contextMenuItems.items;
        t1_2 itemContent = new t1_2(function2, contextMenuItems, composableLambda, function0);
        // Items keep insertion order, and renderItems invokes them in that same order.
        items.add(new i1.g_2(-1789283891, true, itemContent));
    }

    public final void renderItems(ContextMenuColors contextMenuColors, k_2 composer, int changed) {
        g0_2 composerImpl = (g0_2) composer;
        composerImpl.f0(-798501095);
        // Bits 4 and 2 record the composer's answer for the colors, and bits 32 and 16 its answer
        // for this instance.
        int flags = changed | (composerImpl.f(contextMenuColors) ? 4 : 2) | (composerImpl.f(this) ? 32 : 16);
        if (composerImpl.V(flags & 1, (flags & 19) != 18)) {
            t_2 items = this.items;
            int size = items.size();
            for (int index = 0; index < size; index++) {
                ((x7.f_2) items.get(index)).invoke(contextMenuColors, composerImpl, flags & 14);
            }
        } else {
            composerImpl.Y();
        }
        s1_2 scope = composerImpl.u();
        if (scope != null) {
            // The recompose scope re-enters with the caller's original changed value, not the
            // computed flags.
            scope.d = new b6.c_2(changed, 9, this, contextMenuColors);
        }
    }

}
