@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// foundation's scrolling container and overscroll under the made-up names app/util/ComposeUtils.kt
// uses (InteractionHolder, the composable holder, is Java).
package gestures

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.scrollingContainer
import androidx.compose.ui.Modifier

/** The overscroll effect a lazy list draws (its rememberOverscrollEffect() default). */
typealias InteractionSource = androidx.compose.foundation.OverscrollEffect

object ImagePainterCompat {
    /** modifier.scrollingContainer(...) as LazyList adds it: no local overscroll factory, the default bring-into-view spec. */
    @JvmStatic
    fun scrollable(
        modifier: Modifier,
        state: lazylist.ListState,
        orientation: Orientation,
        overscrollEffect: androidx.compose.foundation.OverscrollEffect?,
        enabled: Boolean,
        reverseScrolling: Boolean,
        flingBehavior: FlingBehavior?,
        interactionSource: MutableInteractionSource?,
    ): Modifier = modifier.scrollingContainer(
        state = state.lazyState,
        orientation = orientation,
        enabled = enabled,
        reverseScrolling = reverseScrolling,
        flingBehavior = flingBehavior,
        interactionSource = interactionSource,
        useLocalOverscrollFactory = false,
        overscrollEffect = overscrollEffect,
    )
}
