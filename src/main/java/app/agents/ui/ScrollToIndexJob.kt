package app.agents.ui

import androidx.compose.foundation.lazy.LazyListState

// Mode 0 scrolls two items past [index]; any other mode scrolls to [index] only when the
// list is idle and not already showing it first.
class ScrollToIndexJob(private val scrollState: LazyListState, private val index: Int, private val mode: Int) {
    suspend fun invoke() {
        when (mode) {
            // This index may be past the last item.
            0 -> scrollState.scrollToItem(index + 2)
            else -> {
                // Skipping while a scroll is running keeps this job from interrupting it.
                if (!scrollState.isScrollInProgress) {
                    val idx = scrollState.firstVisibleItemIndex
                    // The check skips the call when the target is already first.
                    if (idx != index) scrollState.scrollToItem(index)
                }
            }
        }
    }
}
