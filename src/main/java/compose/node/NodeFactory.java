package compose.node;

/** The ComposeUiNode factory (ComposeUiNode.Constructor) as a type. */
public interface NodeFactory extends o2.y_2 {
}
