/*
 * Delays a call to ChatScreensKt.UnreadBadge with a stored int until Compose invokes it. At that
 * point the composer is passed on with changed flags derived from the constant 1, not from the
 * incoming value.
 */
package app.chat.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import x0.r_2;
import androidx.compose.runtime.Composer;

public final class IndexedIntAction implements Function2 {
   public final int index;

   public IndexedIntAction(int index, int flags) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      int changed = r_2.I(1);
      ChatScreensKt.UnreadBadge(index, composer, changed);
      return Unit.INSTANCE;
   }
}
