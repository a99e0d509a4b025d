/*
 * Static wrappers for Compose's composed-modifier helpers: a defers a modifier factory until
 * composition, and c expands such deferred modifiers with a composer.
 */
package o1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;

import kotlin.jvm.functions.Function3;

/** ComposedModifierKt: c = Composer.materialize(modifier), a = Modifier.composed(factory). */
public final class a_2 {
    private a_2() {
    }

    public static Modifier c(Modifier modifier, Composer composer) {
        // The library takes the composer first, so the arguments are swapped here.
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier a(Modifier modifier, Function3 factory) {
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), factory);
    }
}
