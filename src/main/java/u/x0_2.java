/*
 * Lets Java build the measure policy a Row uses from its horizontal arrangement and vertical
 * alignment.
 */
package u;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** RowKt: a = rowMeasurePolicy (Kotlin-internal, public in bytecode). */
public final class x0_2 {
    private x0_2() {
    }

    /**
     * Composable: run it during composition with the caller's composer and changed mask.
     */
    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
