/*
 * Forwards Box calls for Java: d returns the measure policy for an alignment and min-constraint
 * flag, and a emits an empty Box.
 */
package u;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** BoxKt: d = maybeCachedBoxMeasurePolicy (Kotlin-internal, public in bytecode). */
public final class o_2 {
    private o_2() {
    }

    /**
     * When propagateMinConstraints is true, children receive the box's incoming minimum
     * constraints instead of zero.
     */
    public static MeasurePolicy d(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** Box(modifier): an empty box. */
    public static void a(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, composer, changed);
    }
}
