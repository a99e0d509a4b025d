/*
 * Lets Java code assemble a lazy layout from foundation's pieces: a beyond-bounds modifier, a
 * semantics modifier and the LazyLayout composable itself. The semantics modifier and the layout
 * take an item provider function, and the caller supplies the measure policy and prefetch state.
 * Only beyondBounds starts from an empty Modifier, so callers chain its result onto their own
 * chain.
 */
package lazylayout;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.LazyLayoutAccess;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierLocalKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/** foundation's lazy layout (composable and modifiers) in the shape app/util/ComposeUtils.kt calls it. */
public final class Layouts {
    private Layouts() {
    }

    /** Modifier.lazyLayoutBeyondBoundsModifier(state, info, reverseLayout, orientation). */
    public static Modifier beyondBounds(LazyLayoutBeyondBoundsState state, LazyLayoutBeyondBoundsInfo info, boolean reverseLayout,
            Orientation orientation) {
        // Starting from Modifier.Companion makes the result hold only this element. reverseLayout
        // and orientation decide which way counts as before or after when focus searches past the
        // visible items.
        return LazyLayoutBeyondBoundsModifierLocalKt.lazyLayoutBeyondBoundsModifier(Modifier.Companion, state, info, reverseLayout,
            orientation);
    }

    /** modifier.lazyLayoutSemantics(itemProvider, state, orientation, userScrollEnabled, reverseScrolling). */
    @SuppressWarnings("rawtypes")
    public static Modifier semantics(Modifier modifier, Function0 itemProvider, LazyLayoutSemanticState state, Orientation orientation,
            boolean userScrollEnabled, boolean reverseScrolling) {
        // Arguments go through in the same order they arrive, with nothing added or changed.
        return LazyLayoutAccess.semantics(modifier, itemProvider, state, orientation, userScrollEnabled, reverseScrolling);
    }

    /** LazyLayout(itemProvider, modifier, prefetchState, measurePolicy). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void layout(Function0 itemProvider, Modifier modifier, LazyLayoutPrefetchState prefetchState,
            LazyLayoutMeasurePolicy measurePolicy, Composer composer, int changed) {
        // The trailing 0 is LazyLayout's default mask with no parameter left at its default, so
        // prefetchState is used exactly as passed.
        LazyLayoutKt.LazyLayout(itemProvider, modifier, prefetchState, measurePolicy, composer, changed, 0);
    }
}
