/*
 * Wraps a one-argument callback and a fixed string as a no-argument function: calling invoke()
 * runs callback.invoke(text) and returns Unit. No other state is kept, and nothing limits how
 * often it is called.
 */
package app.chat.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
   /**
    * Picks a branch in invoke(); every branch, including the default for values outside 0 to 5,
    * does the same thing.
    */
   public final int tag;
   public final Function1 callback;
   public final String text;

   public ActionInvoker(Function1 callback, String text, int tag) {
      this.tag = tag;
      this.callback = callback;
      this.text = text;
   }

   @Override
   public final Object invoke() {
      switch (tag) {
         case 0:
            callback.invoke(text);
            return Unit.INSTANCE;
         case 1:
            callback.invoke(text);
            return Unit.INSTANCE;
         case 2:
            callback.invoke(text);
            return Unit.INSTANCE;
         case 3:
            callback.invoke(text);
            return Unit.INSTANCE;
         case 4:
            callback.invoke(text);
            return Unit.INSTANCE;
         case 5:
            callback.invoke(text);
            return Unit.INSTANCE;
         default:
            callback.invoke(text);
            return Unit.INSTANCE;
      }
   }
}
