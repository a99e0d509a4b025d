package r;

/**
 * Continuation for f_2.d: invokeSuspend stores the result and re-enters d with this frame.
 */
public final class d_2 extends p7.c_2 {
   public Object b;
   public int j;
   public final f_2 i;

   public d_2(f_2 owner, p7.c_2 completion) {
      super(completion);
      this.i = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.b = result;
      // Marks the call as resumed so d() continues from its saved state.
      this.j |= Integer.MIN_VALUE;
      return i.d(null, 0.0F, null, this);
   }
}
