/*
 * Gathers menu items as composable lambdas in an observable snapshot list, then draws them in
 * insertion order with one shared ContextMenuColors. addItem only appends to the list. renderItems
 * runs each stored lambda inside a restart group, so a later recomposition can rerun it with the
 * same colors.
 */
package contextmenu;

import app.chat.ui2.t1_2;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Collects the content of context menu items and renders it with the given colors.
 */
public final class ContextMenuItems {
    /**
     * Because this is a snapshot state list, adding an item is a state change that composables
     * reading the list can observe.
     */
    public final SnapshotStateList items = new SnapshotStateList();

    /**
     * Adds an item built from the given lambdas. When {@code (mask & 8) != 0}, the
     * {@code composableLambda} argument is left out.
     */
    public static void addItem(ContextMenuItems contextMenuItems, Function2 function2, ComposableLambda composableLambda, Function0 function0, int mask) {
        // Bit 8 of mask marks the lambda argument as defaulted, so the value passed in is replaced
        // with null.
        if ((mask & 8) != 0) {
            composableLambda = null;
        }
        SnapshotStateList items = contextMenuItems.items;
        t1_2 itemContent = new t1_2(function2, contextMenuItems, composableLambda, function0);
        // A fixed key and true are passed with the t1_2 content, which holds this instance along
        // with the given lambdas.
        items.add(androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1789283891, true, itemContent));
    }

    public final void renderItems(ContextMenuColors contextMenuColors, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-798501095);
        // Slot bits 1-2 record whether the colors changed, using 4 or 2, and bits 4-5 record
        // whether this instance changed, using 32 or 16.
        int flags = changed | (composerImpl.changed(contextMenuColors) ? 4 : 2) | (composerImpl.changed(this) ? 32 : 16);
        // The value 18 means both slots are unchanged and bit 0 is clear, which allows skipping.
        if (composerImpl.shouldExecute((flags & 19) != 18, flags & 1)) {
            SnapshotStateList items = this.items;
            int size = items.size();
            // The size is read once, so an item added while the loop runs is not drawn in this
            // pass. Each item receives only the colors slot, flags & 14.
            for (int index = 0; index < size; index++) {
                ((Function3) items.get(index)).invoke(contextMenuColors, composerImpl, flags & 14);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the caller's original changed value, not the computed
            // flags, so recomposition starts from the same input.
            scope.updateScope(new b6.c_2(changed, 9, this, contextMenuColors));
        }
    }

}
