/*
 * Gives Java code the default fling behavior by calling ScrollableDefaults.flingBehavior with the
 * caller's composer, so it must run inside that caller's composition.
 */
package app.ui;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.ScrollableDefaults;
import androidx.compose.runtime.Composer;

/** ScrollableDefaults.flingBehavior(), the default fling of a lazy grid (renderWithState). */
public final class ThemeDefaults {
    private ThemeDefaults() {
    }

    public static FlingBehavior rememberTextStyleHolder(Composer composer) {
        return ScrollableDefaults.INSTANCE.flingBehavior(composer, 0);
    }
}
