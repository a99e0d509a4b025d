/*
 * Trailing content for a key field: each invocation draws KeyVisibilityToggle bound to the shared
 * visible state, so toggling it changes what every reader of that state sees.
 */
package app.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.backdrop.AstroColors;
import app.settings.ServiceFormPartsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Trailing content of a key field: shows or hides the key held in [visible]. */
public final class VisibilityToggle implements Function2 {
    public final MutableState visible;
    public final AstroColors theme;
    public final int kind;

    public VisibilityToggle(MutableState visible, AstroColors theme, int kind) {
        this.visible = visible;
        this.theme = theme;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Passes 0 instead of the incoming changed value, so the callee compares its parameter
        // itself.
        ServiceFormPartsKt.KeyVisibilityToggle(visible, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
