package text;

import androidx.compose.ui.text.font.FontWeight;

/** The brand title's font weight. */
public final class TextWeight {
    private TextWeight() {
    }

    public static final FontWeight DISPLAY = FontWeight.Companion.getBold();
}
