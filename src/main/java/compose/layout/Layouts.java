/*
 * Gives Java code a static Spacer call that hands the modifier and composer straight on.
 */
package compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** SpacerKt.Spacer(modifier). */
public final class Layouts {
    private Layouts() {
    }

    public static void Spacer(Modifier modifier, Composer composer) {
        u.c_2.d(modifier, composer);
    }
}
