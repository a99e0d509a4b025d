package app.chat.coroutines2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3 ProgressIndicatorKt: a = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize). */
public final class o5_2 {
    private o5_2() {
    }

    public static void a(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            Composer composer, int changed, int defaults) {
        MaterialBridgeKt.circularProgress(modifier, color, strokeWidth, trackColor, strokeCap, defaults, composer, 0);
    }

    /** The same with a whole-number stroke width, as Kotlin callers pass it (javac widens it). */
    public static void a(Modifier modifier, long color, int strokeWidth, long trackColor, int strokeCap, float gapSize,
            Composer composer, int changed, int defaults) {
        a(modifier, color, (float) strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults);
    }
}
