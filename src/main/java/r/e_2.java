package r;

/**
 * Continuation for the static f_2.b: invokeSuspend stores the result and re-enters b, passing this
 * frame last.
 */
public final class e_2 extends p7.c_2 {
   public Object b;
   public int j;
   public final f_2 i;

   public e_2(f_2 owner, p7.c_2 completion) {
      super(completion);
      this.i = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.b = result;
      // Marks the call as resumed so b() continues from its saved state.
      this.j |= Integer.MIN_VALUE;
      return f_2.b(this.i, null, 0.0F, 0.0F, null, this);
   }
}
