/*
 * Wraps an action and a boolean MutableState as a no-argument function that first sets the state
 * to false and then runs the action, returning Unit. Because of this order, the action already
 * sees false, and the state stays false even if the action throws. Every tag value behaves the
 * same.
 */
package app.chat.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class TaggedBooleanReset implements Function0 {
   public final Function0 action;
   public final MutableState state;
   public final int tag;

   public TaggedBooleanReset(Function0 action, MutableState state, int tag) {
      this.tag = tag;
      this.action = action;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (tag) {
         case 0:
            state.setValue(Boolean.FALSE);
            action.invoke();
            break;
         case 1:
            state.setValue(Boolean.FALSE);
            action.invoke();
            break;
         case 2:
            state.setValue(Boolean.FALSE);
            action.invoke();
            break;
         case 3:
            state.setValue(Boolean.FALSE);
            action.invoke();
            break;
         default:
            state.setValue(Boolean.FALSE);
            action.invoke();
            break;
      }

      return Unit.INSTANCE;
   }
}
