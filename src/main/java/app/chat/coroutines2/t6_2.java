package app.chat.coroutines2;

import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * material3 Switch: a = Switch(checked, onCheckedChange) as R8 kept it; the modifier, enabled and
 * colors slots it passes are placeholders, all left at their defaults.
 */
public final class t6_2 {
    private t6_2() {
    }

    public static void a(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled,
            SwitchColors colors, Composer composer, int changed) {
        SwitchKt.Switch(checked, onCheckedChange, null, null, false, null, null, composer, changed & 1, 124);
    }

    /**
     * b = the Switch's track and thumb (SwitchImpl, private in SwitchKt, reached by reflection) in
     * [modifier] with the colors, interaction source and thumb shape, without thumb content.
     */
    public static void b(Modifier modifier, boolean checked, boolean enabled, SwitchColors colors,
            androidx.compose.foundation.interaction.MutableInteractionSource interactionSource,
            androidx.compose.ui.graphics.Shape thumbShape, Composer composer, int changed) {
        try {
            java.lang.reflect.Method impl = SwitchKt.class.getDeclaredMethod("SwitchImpl", Modifier.class, boolean.class, boolean.class,
                    SwitchColors.class, kotlin.jvm.functions.Function2.class, androidx.compose.foundation.interaction.InteractionSource.class,
                    androidx.compose.ui.graphics.Shape.class, Composer.class, int.class);
            impl.setAccessible(true);
            impl.invoke(null, modifier, checked, enabled, colors, null, interactionSource, thumbShape, composer, changed);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
