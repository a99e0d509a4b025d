package o2;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode: g is its Companion. */
public final class f_2 {
    private f_2() {
    }

    public static final ComposeUiNode.Companion g = ComposeUiNode.Companion;
}
