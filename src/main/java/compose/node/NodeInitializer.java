package compose.node;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The init block run on a node just inserted, as the files name its type (o2.c_2 is one). */
public interface NodeInitializer extends Function1<Object, Unit> {
}
