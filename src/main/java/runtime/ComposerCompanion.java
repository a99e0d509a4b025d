/*
 * Holds the composer's empty-slot marker as a static constant Java can read.
 */
package runtime;

import androidx.compose.runtime.Composer;

/** Composer.Companion: EMPTY is Composer.Empty. */
public final class ComposerCompanion {
    public static final Object EMPTY = Composer.Companion.getEmpty();

    private ComposerCompanion() {
    }
}
