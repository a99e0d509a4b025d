/*
 * One place where Java code reaches foundation layout members that Kotlin marks internal: the
 * align element, the Box and column measure policies, and constraint fitting. The Box, Column and
 * LimitBuilder helpers in this package delegate here.
 */
package layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** Kotlin-internal layout pieces (public in bytecode). */
public final class LayoutInternals {
    private LayoutInternals() {
    }

    /**
     * Builds the element behind ColumnScope.align, a new element on each call.
     */
    public static Modifier horizontalAlign(Alignment.Horizontal alignment) {
        return new HorizontalAlignElement(alignment);
    }

    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static MeasurePolicy columnPolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /**
     * Returns Constraints packed into a long. Bounds too large to pack are clamped to what
     * Constraints can represent, and width keeps its precision first.
     */
    public static long fitPrioritizingWidth(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return LimitBuilderKt.fitPacked(minWidth, maxWidth, minHeight, maxHeight);
    }
}
