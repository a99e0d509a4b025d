package o2;

import kotlin.jvm.functions.Function0;

/** The ComposeUiNode factory: the type of e_2.b. */
public interface y_2 extends Function0<Object> {
}
