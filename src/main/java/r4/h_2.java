/*
 * Declares a second, separate static composition local; its default comes from an a_2 factory
 * built with 19, so providing f_2's local never affects this one.
 */
package r4;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class h_2 {
   public static final ProvidableCompositionLocal a;

   static {
      kotlinx.serialization.json.a_2 saverFactory = new kotlinx.serialization.json.a_2(19);
      a = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(saverFactory);
   }
}
