/*
 * Builds two shared composable lambdas once, at class load, and offers wrapIndex, which chooses an
 * offset for content of a given size next to an anchor position inside a bound. The item lambda
 * wraps ContextMenuItemComposable, and the content lambda wraps an a6.b_2 built with 14.
 */
package contextmenu;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ContextMenuDefaults {
    public static final ComposableLambda menuItemLambda;
    public static final ComposableLambda menuContentLambda;

    static {
        ContextMenuItemComposable contextMenuItemComposable = new ContextMenuItemComposable();
        menuItemLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1571120048, false, contextMenuItemComposable);
        a6.b_2 menuContent = new a6.b_2(14);
        menuContentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1455401925, false, menuContent);
    }

    /**
     * Places content of {@code size} before or after {@code position} within {@code bound};
     * {@code reverse} changes which side is tried first.
     */
    public static final int wrapIndex(int position, int size, int bound, boolean reverse) {
        // When the content is as large as the bound or larger, it is pinned to one edge: 0 when
        // reversed, otherwise bound - size. For example, size 120 in bound 100 gives -20.
        if (size >= bound) {
            if (reverse) {
                return 0;
            }
            return bound - size;
        }
        // Without reverse, the content goes before the position if it fits there, after the
        // position if it fits there, and otherwise at 0. With bound 200 and size 50, position 170
        // gives 120, position 30 gives 30, and with bound 60, position 30 gives 0. Reverse tries
        // after first, then before, and otherwise uses bound - size. With bound 60, size 50 and
        // position 30 that gives 10.
        if (!reverse ? size <= position : bound - size > position) {
            if (!reverse) {
                return position - size;
            }
        } else {
            if (reverse ? size > position : bound - size <= position) {
                if (!reverse) {
                    return 0;
                }
                return bound - size;
            }
            if (reverse) {
                return position - size;
            }
        }
        return position;
    }

}
