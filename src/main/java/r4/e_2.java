package r4;

import kotlin.jvm.functions.Function1;

/**
 * Passes both arguments unchanged to p4.e_2 and adds no behaviour of its own.
 */
public final class e_2 extends p4.e_2 {
   public e_2(Function1 functions, i1.g_2 contentLambda) {
      super(functions, contentLambda);
   }
}
