/*
 * Passes all eighteen arguments of a Text call, unchanged and in order, to one static target,
 * giving Java callers a readable entry point.
 */
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

/** material3 Text with the kept 14 arguments: the Text holder app.chat.coroutines2.j7_2.b. */
public final class Texts {
    private Texts() {
    }

    /**
     * Colour, font size, letter spacing and line height arrive as packed long values, and changed,
     * changed1 and defaults are Compose's change and default bit masks.
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        app.chat.coroutines2.j7_2.b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign,
                lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
