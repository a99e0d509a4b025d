/*
 * Gives Java callers a static entry to material3 Text: show passes its arguments, in the same
 * order and unchanged, to j7_2.b.
 */
package app.chat.coroutines2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

/** material3 Text under the readable name the files use: show is j7_2.b. */
public final class Text {
    /**
     * Private, so the class only holds show.
     */
    private Text() {
    }

    /**
     * color, fontSize, letterSpacing and lineHeight arrive as packed longs; defaults is the mask
     * marking which parameters fall back to their defaults.
     */
    public static void show(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, Object textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed,
            int changed1, int defaults) {
        j7_2.b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
