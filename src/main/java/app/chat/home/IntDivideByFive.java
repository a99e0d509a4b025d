/*
 * A stateless function that maps any Number to its int value divided by 5, truncating toward zero:
 * 12 gives 2, and -7 gives -1.
 */
package app.chat.home;

import kotlin.jvm.functions.Function1;

public final class IntDivideByFive implements Function1 {
   public static final IntDivideByFive instance = new IntDivideByFive();
   /** The same instance under HomePrefsLambda's name (VisibilityTransitionFunction.INSTANCE). */
   public static final IntDivideByFive INSTANCE = instance;

   @Override
   public final Object invoke(Object value) {
      return ((Number)value).intValue() / 5;
   }
}
