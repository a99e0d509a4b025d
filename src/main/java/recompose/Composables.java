package recompose;

import androidx.compose.runtime.Composer;

/** Composer.Empty, the value of a slot that holds nothing remembered yet. */
public final class Composables {
    public static final Object Empty = Composer.Companion.getEmpty();

    private Composables() {
    }
}
