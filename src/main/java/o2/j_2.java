/*
 * Static wrapper that reads a CompositionLocal's current value at a modifier node's place in the
 * tree, passing the node and the local straight to the library.
 */
package o2;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

/** androidx.compose.ui.node statics R8 merged: h = currentValueOf(node, local). */
public final class j_2 {
    private j_2() {
    }

    public static <T> T h(CompositionLocalConsumerModifierNode node, CompositionLocal<T> local) {
        return CompositionLocalConsumerModifierNodeKt.currentValueOf(node, local);
    }
}
