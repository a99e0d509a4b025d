/*
 * Collects a node factory, an init block and four setters as static constants for building layout
 * nodes in Java.
 */
package compose.node;

/** ComposeUiNode.Companion's factory and setters (see o2.e_2). */
public final class ComposeUiNodeSetters {
    private ComposeUiNodeSetters() {
    }

    /**
     * A lambda rather than a copied field, so each call asks o2.e_2.b afresh.
     */
    public static final NodeFactory CONSTRUCTOR = () -> o2.e_2.b.invoke();
    public static final o2.d_2 SET_MEASURE_POLICY = o2.e_2.e;
    public static final o2.d_2 SET_COMPOSITION_LOCAL_MAP = o2.e_2.d;
    public static final o2.d_2 SET_COMPOSITE_KEY_HASH = o2.e_2.f;
    public static final o2.c_2 INIT_NODE = o2.e_2.g;
    public static final o2.d_2 SET_MODIFIER = o2.e_2.c;
}
