/*
 * Collects a node constructor and five values of o2.e_2 into static constants, and every constant
 * except INIT_NODE also gets a camel-case alias.
 */
package node;

import compose.node.NodeFactory;

/** ComposeUiNode.Companion's factory and setters (see o2.e_2), under both spellings the files use. */
public final class NodeOps {
    private NodeOps() {
    }

    public static final NodeFactory CONSTRUCTOR = compose.node.ComposeUiNodeSetters.CONSTRUCTOR;
    public static final o2.d_2 SET_MEASURE_POLICY = o2.e_2.e;
    public static final o2.d_2 SET_COMPOSITION_LOCALS = o2.e_2.d;
    public static final o2.d_2 SET_COMPOSITE_KEY_HASH = o2.e_2.f;
    public static final o2.c_2 INIT_NODE = o2.e_2.g;
    public static final o2.d_2 SET_MODIFIER = o2.e_2.c;

    /**
     * Static fields initialise in order, so CONSTRUCTOR is set before factory copies it, and the
     * other aliases read o2.e_2 directly, so each pair holds the same reference.
     */
    public static final NodeFactory factory = CONSTRUCTOR;
    public static final o2.d_2 setMeasurePolicy = o2.e_2.e;
    public static final o2.d_2 setLocals = o2.e_2.d;
    public static final o2.d_2 setKeyHash = o2.e_2.f;
    public static final o2.d_2 setModifier = o2.e_2.c;
}
