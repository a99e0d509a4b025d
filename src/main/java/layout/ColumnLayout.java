/*
 * Wraps the column measure policy for Java callers. The arrangement, horizontal alignment,
 * composer and changed mask pass through LayoutInternals.columnPolicy, so it can only be called
 * during composition.
 */
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** ColumnKt.columnMeasurePolicy. */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static MeasurePolicy measure(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return LayoutInternals.columnPolicy(arrangement, alignment, composer, changed);
    }
}
