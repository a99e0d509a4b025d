package r4;

import x0.u_2;

public abstract class h_2 {
   public static final u_2 a;

   static {
      // One shared instance, built once when the class loads; f_2 is built the same way with 18.
      kotlinx.serialization.json.a_2 saverFactory = new kotlinx.serialization.json.a_2(19);
      a = new u_2(saverFactory);
   }
}
