package u4;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.LazyGridKt;
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * Shortened foundation statics: b = LazyGrid (the vertical grids' common body), whose
 * reverseLayout (false) and isVertical (true) R8 folded away. Its restart lambda is ContentLambda
 * kind 1; the masks describe R8's ten parameters, so only the force bit is handed on.
 */
public final class e_2 {
    private e_2() {
    }

    public static void b(Modifier modifier, LazyGridState state, LazyGridSlotsProvider slots, PaddingValues contentPadding,
            FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect,
            Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, Function1 content,
            Composer composer, int changed, int changed1) {
        LazyGridKt.LazyGrid(modifier, state, slots, contentPadding, false, true, flingBehavior, userScrollEnabled,
                overscrollEffect, verticalArrangement, horizontalArrangement, content, composer, changed & 1, 0, 0);
    }
}
