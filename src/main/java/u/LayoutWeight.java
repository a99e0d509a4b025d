/*
 * Creates the layout weight element for a weight and fill flag, and returns it as a Modifier for
 * Kotlin code.
 */
package u;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

/** LayoutWeightElement (Kotlin-internal): the element behind RowScope/ColumnScope.weight. */
public final class LayoutWeight {
    private LayoutWeight() {
    }

    public static Modifier element(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }
}
