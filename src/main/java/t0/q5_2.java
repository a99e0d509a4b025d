/*
 * Gives package t0 two button entry points that forward every argument unchanged to the matching
 * methods of app.chat.coroutines2.q5_2. The class holds no state and adds no logic.
 */
package t0;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** material3 buttons, the same class as app.chat.coroutines2.q5_2. */
public final class q5_2 {
    private q5_2() {
    }

    /**
     * i takes ButtonColors, an untyped elevation and a three-argument content lambda.
     */
    public static void i(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            Object elevation, Function3 content, Composer composer, int changed, int defaults) {
        app.chat.coroutines2.q5_2.i(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, defaults);
    }

    /**
     * e takes IconButtonColors and an interaction source, and its content is a two-argument
     * lambda.
     */
    public static void e(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Shape shape, Function2 content, Composer composer,
            int changed, int defaults) {
        app.chat.coroutines2.q5_2.e(onClick, modifier, enabled, colors, interactionSource, shape, content, composer, changed, defaults);
    }
}
