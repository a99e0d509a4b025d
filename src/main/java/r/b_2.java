package r;

import kotlin.jvm.functions.Function1;

/**
 * Continuation for f_2.c: invokeSuspend stores the result in i and re-enters c with this frame.
 */
public final class b_2 extends p7.c_2 {
   public Function1 b;
   public Object i;
   public int k;
   public final androidx.compose.foundation.gestures.snapping.SnapFlingBehavior j;

   public b_2(androidx.compose.foundation.gestures.snapping.SnapFlingBehavior owner, p7.c_2 completion) {
      super(completion);
      this.j = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.i = result;
      // Marks the call as resumed so c() continues from its saved state.
      this.k |= Integer.MIN_VALUE;
      // The null and zero arguments are placeholders, since c resumes from the state saved in this
      // frame.
      return j.performFling(null, 0.0F, null, this);
   }
}
