/*
 * Builds a row's measure policy from a horizontal arrangement and a vertical alignment. The result
 * is wrapped in RowMeasurePolicy, which delegates every measure call to it.
 */
package compose.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

/** RowKt.rowMeasurePolicy. */
public final class RowLayout {
    private RowLayout() {
    }

    public static RowMeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return new RowMeasurePolicy(u.x0_2.a(arrangement, alignment, composer, changed));
    }
}
