/*
 * Forwards an outlined text field call unchanged to app.chat.coroutines2.f5_2.b, so code in
 * package t0 can reach it under this name. Every argument passes through in the same order,
 * including the composer and the three bookkeeping ints, and nothing is stored or computed here.
 */
package t0;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** material3's OutlinedTextField, the same class as app.chat.coroutines2.f5_2. */
public final class f5_2 {
    /**
     * The private constructor leaves the static method as the class's only entry point.
     */
    private f5_2() {
    }

    /**
     * changed and changed1 carry change bits for the parameters, split over two ints, and defaults
     * marks which parameters the callee replaces with its own defaults, so all three depend on
     * this exact parameter order.
     */
    public static void b(String value, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle,
            Function2 label, Function2 placeholder, Function2 trailingIcon, Function2 leadingIcon,
            VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
            boolean singleLine, int maxLines, int minLines, Shape shape, TextFieldColors colors, Composer composer,
            int changed, int changed1, int defaults) {
        app.chat.coroutines2.f5_2.b(value, onValueChange, modifier, enabled, textStyle, label, placeholder, trailingIcon,
                leadingIcon, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, shape,
                colors, composer, changed, changed1, defaults);
    }
}
