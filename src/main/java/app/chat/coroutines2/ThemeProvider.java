/*
 * Forwards a theme call from Java to material3's MaterialTheme and fills in the compiled call's
 * $changed and $default arguments itself.
 */
package app.chat.coroutines2;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** material3 MaterialTheme(colorScheme, shapes, typography, content); a null shapes is the default. */
public final class ThemeProvider {
    private ThemeProvider() {
    }

    public static void provide(ColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content,
            Composer composer, int changed) {
        // Only bit 0 of the caller's flags is kept. Mask 2 marks shapes, so a null shapes falls
        // back to MaterialTheme's own shapes.
        MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, content, composer, changed & 1, shapes == null ? 2 : 0);
    }
}
