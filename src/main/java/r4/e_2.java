/*
 * A subclass of app.lifecycle2.Callback that adds nothing and passes its function and composable
 * lambda straight to the superclass.
 */
package r4;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambda;

public final class e_2 extends app.lifecycle2.Callback {
   public e_2(Function1 functions, ComposableLambda contentLambda) {
      super(functions, contentLambda);
   }
}
