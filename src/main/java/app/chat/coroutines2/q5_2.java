package app.chat.coroutines2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

/**
 * material3 buttons R8 merged into one class: i = TextButton(onClick, modifier, enabled, shape,
 * colors, elevation, content), e = IconButton(onClick, modifier, enabled, colors,
 * interactionSource, shape, content). The masks are the callers' (material3 1.4 layouts).
 */
public final class q5_2 {
    private q5_2() {
    }

    public static void i(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            Object elevation, Function3 content, Composer composer, int changed, int defaults) {
        MaterialBridgeKt.textButton(onClick, modifier, enabled, shape, colors,
                (androidx.compose.material3.ButtonElevation) elevation, null, null, null, content,
                defaults | 0x1C0, composer, 0, 0);
    }

    public static void e(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Shape shape, Function2 content, Composer composer,
            int changed, int defaults) {
        MaterialBridgeKt.iconButton(onClick, modifier, enabled, colors, interactionSource, content, defaults, composer, 0);
    }
}
