package o2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A ComposeUiNode setter (node, value): the type of e_2's c, d, e and f. */
public interface d_2 extends compose.node.NodeSetter {
}
