/*
 * Forwards an icon draw, with its vector image, description, modifier and packed tint colour, to
 * app.chat.coroutines2.s3_2.b, passing the composer and masks through unchanged.
 */
package t0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3 Icon, the same class as app.chat.coroutines2.s3_2. */
public final class s3_2 {
    private s3_2() {
    }

    public static void b(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        app.chat.coroutines2.s3_2.b(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
