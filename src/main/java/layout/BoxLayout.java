/*
 * Static Java entry points for Box pieces. The measure policy goes through LayoutInternals to
 * BoxKt's cached policy, while box and place hand the modifier and changed mask straight to Box
 * and Spacer.
 */
package layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** Box's measure policy, an empty Box(modifier) and Spacer(modifier). */
public final class BoxLayout {
    private BoxLayout() {
    }

    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return LayoutInternals.boxPolicy(alignment, propagateMinConstraints);
    }

    public static void box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }

    /**
     * Despite its name, place emits a Spacer, which only takes up the size its modifier gives it.
     */
    public static void place(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }
}
