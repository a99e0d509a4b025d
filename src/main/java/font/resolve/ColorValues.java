package font.resolve;

import androidx.compose.ui.text.font.FontWeight;

/** The font weights the companion rows pass Text (a number in Bold, a date in SemiBold). */
public final class ColorValues {
    private ColorValues() {
    }

    public static final FontWeight PRIMARY = FontWeight.Companion.getBold();
    public static final FontWeight SECONDARY = FontWeight.Companion.getSemiBold();

    /** The weights of the app's type scale (ThemeLambda): headlines and titles, body text, captions. */
    public static final FontWeight heading = FontWeight.Companion.getSemiBold();
    public static final FontWeight body = FontWeight.Companion.getNormal();
    public static final FontWeight caption = FontWeight.Companion.getMedium();

    /** The lightest weight Android draws bold (W600; TraceCompat.getBidiRunKind). */
    public static final FontWeight threshold = FontWeight.Companion.getW600();
}
