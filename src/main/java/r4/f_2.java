/*
 * Declares one static composition local; its default, used when no provider is present, comes from
 * an a_2 factory built with 18.
 */
package r4;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class f_2 {
   public static final ProvidableCompositionLocal a;

   static {
      kotlinx.serialization.json.a_2 saverFactory = new kotlinx.serialization.json.a_2(18);
      a = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(saverFactory);
   }
}
