/*
 * Draws a vertical lazy grid from Java by calling LazyGrid with reverseLayout fixed to false and
 * isVertical to true. The slots decide the column widths, the two arrangements the gaps, and
 * content the items. The two changed words pass through unchanged.
 */
package lists;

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
 * foundation's LazyGrid as a vertical grid calls it (reverseLayout false, isVertical true; R8
 * dropped both), for renderWithState in app/util/ComposeUtils.kt. The flag words are LazyGrid's.
 */
public final class ListContent {
    private ListContent() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void render(Modifier modifier, LazyGridState state, LazyGridSlotsProvider slots, PaddingValues contentPadding,
            FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect,
            Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, Function1 content,
            Composer composer, int changed, int changed1) {
        // The final 0 marks no parameter as defaulted, so every argument, overscrollEffect and
        // flingBehavior included, is used exactly as given.
        LazyGridKt.LazyGrid(modifier, state, slots, contentPadding, false, true, flingBehavior, userScrollEnabled, overscrollEffect,
            verticalArrangement, horizontalArrangement, content, composer, changed, changed1, 0);
    }
}
