/*
 * Stores the arguments of one of two composable calls and replays them when Compose invokes it
 * with a composer. Tag 0 calls ChatScreensKt.ChatRowItem with three strings, two booleans, an int
 * and a click action. Tag 1 calls t6_2.b with a modifier, the two booleans, switch colors, an
 * interaction source and a shape. The constructor sets tag, and invoke casts the shared Object
 * fields back to the types that constructor stored.
 */
package app.chat.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


import androidx.compose.material3.SwitchColors;
import app.chat.coroutines2.t6_2;


import x0.r_2;
import androidx.compose.runtime.Composer;

public final class ChipLambda implements Function2 {
   public final Object colors;
   public final boolean enabled;
   public final boolean checked;
   public final int flags;
   public final Object label;
   public final Object onClick;
   public final Object shapes;
   public final int tag;

   /**
    * Tag 0 form: colors and shapes hold plain strings here and are passed as the second and third
    * text arguments.
    */
   public ChipLambda(String label, String colors, String shapes, boolean enabled, boolean checked, int flags, Function0 onClick, int mask) {
      this.tag = 0;
      this.label = label;
      this.colors = colors;
      this.shapes = shapes;
      this.enabled = enabled;
      this.checked = checked;
      this.flags = flags;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (tag) {
         case 0: {
            String labelText = (String)label;
            String colorsText = (String)colors;
            String shapesText = (String)shapes;
            Function0 clickAction = (Function0)onClick;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            int changed = r_2.I(1);
            ChatScreensKt.ChatRowItem(labelText, colorsText, shapesText, enabled, checked, flags, clickAction, composer, changed);
            break;
         }
         default: {
            androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)label;
            SwitchColors chipColors = (SwitchColors)colors;
            androidx.compose.foundation.interaction.MutableInteractionSource chipShapes = (androidx.compose.foundation.interaction.MutableInteractionSource)shapes;
            // In the tag 1 form, onClick holds the Shape, which is the last argument before the
            // composer.
            androidx.compose.ui.graphics.Shape stateHolder = (androidx.compose.ui.graphics.Shape)onClick;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            // Tag 1 derives its changed value from the stored flags with bit 0 set, so flags 6
            // becomes 7. Tag 0 uses the constant 1 instead.
            int changed = r_2.I(flags | 1);
            t6_2.b(modifier, enabled, checked, chipColors, chipShapes, stateHolder, composer, changed);
         }
      }

      return Unit.INSTANCE;
   }

   public ChipLambda(androidx.compose.ui.Modifier label, boolean enabled, boolean checked, SwitchColors colors, androidx.compose.foundation.interaction.MutableInteractionSource shapes, androidx.compose.ui.graphics.Shape onClick, int flags) {
      this.tag = 1;
      this.label = label;
      this.enabled = enabled;
      this.checked = checked;
      this.colors = colors;
      this.shapes = shapes;
      this.onClick = onClick;
      this.flags = flags;
   }
}
