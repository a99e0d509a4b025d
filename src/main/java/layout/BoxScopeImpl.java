/*
 * Singleton over BoxScopeInstance that lets Java code get a matchParentSize modifier, which sizes
 * a child to the Box after the other children are measured.
 */
package layout;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Modifier;

/** BoxScope's matchParentSize() on an empty Modifier. */
public final class BoxScopeImpl {
    public static final BoxScopeImpl INSTANCE = new BoxScopeImpl();

    private BoxScopeImpl() {
    }

    public Modifier matchParentSize() {
        return BoxScopeInstance.INSTANCE.matchParentSize(Modifier.Companion);
    }
}
