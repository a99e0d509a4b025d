/*
 * Publishes one node factory and o2.e_2's setters as static fields, each under two names; both
 * names of a pair hold the same object, so callers may use either.
 */
package node;

import compose.node.NodeFactory;

/** ComposeUiNode.Companion's factory and setters (see o2.e_2), under both spellings the files use. */
public final class NodeSetters {
    private NodeSetters() {
    }

    public static final NodeFactory Factory = compose.node.ComposeUiNodeSetters.CONSTRUCTOR;
    public static final o2.d_2 Measure = o2.e_2.e;
    public static final o2.d_2 Locals = o2.e_2.d;
    public static final o2.d_2 Hash = o2.e_2.f;
    public static final o2.d_2 Modifier = o2.e_2.c;

    /**
     * Reuses Factory instead of reading the source field again, so it must stay declared after
     * Factory, which Java initialises first.
     */
    public static final NodeFactory factory = Factory;
    public static final o2.d_2 setMeasurePolicy = o2.e_2.e;
    public static final o2.d_2 setLocals = o2.e_2.d;
    public static final o2.d_2 setKeyHash = o2.e_2.f;
    public static final o2.c_2 finishUpdate = o2.e_2.g;
    public static final o2.d_2 setModifier = o2.e_2.c;
}
