package o2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The init block run on a node just inserted: the type of e_2.g. */
public interface c_2 extends compose.node.NodeInitializer {
}
