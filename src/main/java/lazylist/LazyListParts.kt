/*
 * Unwraps a ListState's LazyListState for the lazy-list pieces the list composable needs: the
 * beyond-bounds state, the semantics state, the measure policy, and the modifiers and helpers read
 * off the state. Each factory passes state.lazyState on, so pieces built for one list must all
 * come from the same ListState instance. ContentUpdater stores every argument of one renderContent
 * call and replays them when the composition asks that call to restart.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

// foundation's lazy list internals under the made-up names that app/util/ComposeUtils.kt's
// renderContent (LazyList as R8 inlined it) uses; its state is this package's ListState.
package lazylist

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListAccess
import androidx.compose.foundation.lazy.LazyListBeyondBoundsState
import androidx.compose.foundation.lazy.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.runtime.Composer

/** The scope a lazy list's items get (LazyItemScopeImpl). */
typealias Density = LazyItemScopeImpl

/** The list's beyond-bounds state (beyondBoundsItemCount 0, LazyList's default). */
typealias ScrollBoundsProvider = LazyLayoutBeyondBoundsState

/**
 * A count of 0 means no extra items are composed past the visible ones when focus searches beyond
 * the bounds.
 */
fun ScrollBoundsProvider(state: ListState): LazyLayoutBeyondBoundsState = LazyListBeyondBoundsState(state.lazyState, 0)

/** The list's semantics state (rememberLazyListSemanticState's value). */
fun ScrollStateImpl(state: ListState, isVertical: Boolean): LazyLayoutSemanticState = LazyLayoutSemanticState(state.lazyState, isVertical)

/** rememberLazyListMeasurePolicy's policy, its arguments in R8's order. */
fun ContentRenderer(
    state: ListState,
    isVertical: Boolean,
    contentPadding: androidx.compose.foundation.layout.PaddingValues,
    reverseLayout: Boolean,
    itemProvider: () -> Any?,
    verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical?,
    horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal?,
    scope: kotlinx.coroutines.CoroutineScope,
    graphicsContext: androidx.compose.ui.graphics.GraphicsContext,
    stickyItemsPlacement: androidx.compose.foundation.lazy.layout.StickyItemsPlacement?,
    horizontalAlignment: androidx.compose.ui.Alignment.Horizontal?,
    verticalAlignment: androidx.compose.ui.Alignment.Vertical?,
): LazyLayoutMeasurePolicy = LazyListAccess.measurePolicy(
    state.lazyState, isVertical, contentPadding, reverseLayout, itemProvider, verticalArrangement, horizontalArrangement,
    scope, graphicsContext, stickyItemsPlacement, horizontalAlignment, verticalAlignment,
)

/**
 * These getters forward to lazyState on every access and store nothing of their own.
 */
val ListState.beyondBoundsInfo get() = lazyState.beyondBoundsInfo
val ListState.remeasurementModifier get() = lazyState.remeasurementModifier
val ListState.awaitLayoutModifier get() = lazyState.awaitLayoutModifier
val ListState.itemAnimator get() = lazyState.itemAnimator
val ListState.internalInteractionSource get() = lazyState.internalInteractionSource
/**
 * The prefetch state handed to the lazy layout lets scrolling compose upcoming items ahead of
 * time.
 */
val ListState.prefetchState get() = lazyState.prefetchState

/** renderContent's restart block: reruns it with the values it resolved and its flag words. */
class ContentUpdater(
    private val modifier: androidx.compose.ui.Modifier,
    private val state: ListState,
    private val contentPadding: androidx.compose.foundation.layout.PaddingValues,
    private val reverseLayout: Boolean,
    private val isVertical: Boolean,
    private val flingBehavior: androidx.compose.foundation.gestures.FlingBehavior,
    private val userScrollEnabled: Boolean,
    private val overscrollEffect: androidx.compose.foundation.OverscrollEffect,
    private val horizontalAlignment: androidx.compose.ui.Alignment.Horizontal?,
    private val verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical?,
    private val verticalAlignment: androidx.compose.ui.Alignment.Vertical?,
    private val horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal?,
    private val content: (Any?) -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is not read. The stored first flag word gets bit 1 set instead, which
     * forces the restarted call to recompose even when its inputs look unchanged.
     */
    override fun invoke(composer: Composer, force: Int) {
        // The same modifier, state, padding, flags and content go back in their original order.
        // defaultFlags passes unchanged, so parameters that took their defaults the first time
        // take them again.
        app.util.renderContent(
            modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior, userScrollEnabled, overscrollEffect,
            horizontalAlignment, verticalArrangement, verticalAlignment, horizontalArrangement, content, composer,
            runtime.ComposeRuntime.updateChangedFlags(changedFlags or 1), runtime.ComposeRuntime.updateChangedFlags(changedFlags1),
            defaultFlags,
        )
    }
}
