/*
 * Offers a static call that materializes a modifier for the current composer and returns the
 * result.
 */
package compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** ComposedModifierKt.materializeModifier(composer, modifier). */
public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static Modifier materialize(Modifier modifier, Composer composer) {
        return o1.a_2.c(modifier, composer);
    }
}
