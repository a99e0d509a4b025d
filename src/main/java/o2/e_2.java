package o2;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

/**
 * ComposeUiNode.Companion (Kotlin-internal, public in bytecode): the node factory and the setters
 * a layout node gets while it is emitted. b = Constructor, c = SetModifier, d =
 * SetResolvedCompositionLocals, e = SetMeasurePolicy, f = SetCompositeKeyHash; g is the init block
 * handed to Updater.init, which has no counterpart in Compose 1.9 and does nothing.
 */
public final class e_2 {
    private e_2() {
    }

    public static final y_2 b = () -> ComposeUiNode.Companion.getConstructor().invoke();

    public static final d_2 c = (node, value) -> ComposeUiNode.Companion.getSetModifier().invoke((ComposeUiNode) node, (androidx.compose.ui.Modifier) value);

    public static final d_2 d = (node, value) -> ComposeUiNode.Companion.getSetResolvedCompositionLocals().invoke((ComposeUiNode) node, (androidx.compose.runtime.CompositionLocalMap) value);

    public static final d_2 e = (node, value) -> ComposeUiNode.Companion.getSetMeasurePolicy().invoke((ComposeUiNode) node, (androidx.compose.ui.layout.MeasurePolicy) value);

    public static final d_2 f = (node, value) -> ComposeUiNode.Companion.getSetCompositeKeyHash().invoke((ComposeUiNode) node, (Integer) value);

    public static final c_2 g = node -> Unit.INSTANCE;
}
