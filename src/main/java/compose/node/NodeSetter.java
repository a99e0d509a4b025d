package compose.node;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A ComposeUiNode setter (node, value), as the files name its type (o2.d_2 is one). */
public interface NodeSetter extends Function2<Object, Object, Unit> {
}
