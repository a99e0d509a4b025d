package androidx.compose.foundation.lazy;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap;
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.GraphicsContext;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * The two package-private classes of foundation's lazy list that app/util/ComposeUtils.kt's
 * renderContent (LazyList as R8 inlined it) builds: the item provider and the measure policy
 * (rememberLazyListMeasurePolicy's lambda). Their constructors can only be called from this
 * package, so this holder stands here.
 */
public final class LazyListAccess {
    private LazyListAccess() {
    }

    /** The item provider of one content snapshot, keyed over the state's nearest range. */
    public static LazyListItemProvider itemProvider(LazyListState state, LazyListIntervalContent content, LazyItemScopeImpl itemScope) {
        return new LazyListItemProviderImpl(state, content, itemScope,
            new NearestRangeKeyIndexMap(state.getNearestRange$foundation_release(), content));
    }

    /**
     * rememberLazyListMeasurePolicy's policy; beyondBoundsItemCount is 0, as LazyList's default.
     * javac reads the lambda class as an inner class and won't name its constructor, so it is
     * called through reflection (from this package, where it is visible).
     */
    public static LazyLayoutMeasurePolicy measurePolicy(LazyListState state, boolean isVertical, PaddingValues contentPadding,
            boolean reverseLayout, Function0<?> itemProvider, Arrangement.Vertical verticalArrangement,
            Arrangement.Horizontal horizontalArrangement, CoroutineScope scope, GraphicsContext graphicsContext,
            StickyItemsPlacement stickyItemsPlacement, Alignment.Horizontal horizontalAlignment, Alignment.Vertical verticalAlignment) {
        try {
            return (LazyLayoutMeasurePolicy) Class.forName("androidx.compose.foundation.lazy.LazyListKt$rememberLazyListMeasurePolicy$1$1")
                .getDeclaredConstructor(LazyListState.class, boolean.class, PaddingValues.class, boolean.class, Function0.class,
                    Arrangement.Vertical.class, Arrangement.Horizontal.class, int.class, CoroutineScope.class, GraphicsContext.class,
                    StickyItemsPlacement.class, Alignment.Horizontal.class, Alignment.Vertical.class)
                .newInstance(state, isVertical, contentPadding, reverseLayout, itemProvider, verticalArrangement, horizontalArrangement,
                    0, scope, graphicsContext, stickyItemsPlacement, horizontalAlignment, verticalAlignment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("foundation's lazy list measure policy", e);
        }
    }
}
