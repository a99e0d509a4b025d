/*
 * Builds a column's measure policy from a vertical arrangement and a horizontal alignment,
 * wrapping the result in ColumnMeasurePolicy so callers get that type.
 */
package compose.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

/** ColumnKt.columnMeasurePolicy. */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static ColumnMeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return new ColumnMeasurePolicy(layout.LayoutInternals.columnPolicy(arrangement, alignment, composer, changed));
    }
}
