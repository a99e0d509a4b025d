/*
 * Expands the composed elements of a modifier through the given composer, so Java code must call
 * it during composition.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;

/** Composer.materialize(modifier). */
public final class ComposedModifiers {
    private ComposedModifiers() {
    }

    public static androidx.compose.ui.Modifier materialize(androidx.compose.ui.Modifier modifier, Composer composer) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
