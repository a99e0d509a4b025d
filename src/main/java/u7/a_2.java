/*
 * Lets Java code emit a LazyColumn: a passes every argument through unchanged, so the caller's
 * composer and masks decide skipping and defaults.
 */
package u7;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** foundation's LazyColumn under its shortened name: a = LazyColumn(modifier, state, contentPadding,
 * reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled,
 * overscrollEffect, content) with the caller's masks. */
public final class a_2 {
    private a_2() {
    }

    /**
     * Bits set in defaults mark arguments the caller left out, and LazyColumn then uses its own
     * default for each of them instead of the passed value.
     */
    public static void a(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content, Composer composer, int changed,
            int defaults) {
        // content is a LazyListScope builder that declares the items; with reverseLayout true the
        // first item sits at the bottom.
        LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
                flingBehavior, userScrollEnabled, overscrollEffect, content, composer, changed, defaults);
    }
}
