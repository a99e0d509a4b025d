package app.chat.coroutines2;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;

/**
 * material3 OutlinedTextFieldDefaults: c = colors(focusedBorderColor, focusedLabelColor); the
 * caller's mask leaves every other colour at its default.
 */
public final class u4_2 {
    private u4_2() {
    }

    public static TextFieldColors c(long focusedBorderColor, long focusedLabelColor, Composer composer, int defaults) {
        return MaterialBridgeKt.outlinedTextFieldColors(focusedBorderColor, focusedLabelColor, composer, 0);
    }
}
