package app.chat.home

import lazylist.*
import app.ui.recompose.*
import app.ui.recompose.MutableState
import coroutines.delay
import lazylayout.ScrollAnimations
import lazylist.ListLayoutInfo
import lazylist.ListState
import scroll.ScrollCallback
import scroll.ScrollScope

/**
 * Sets [delay2] once the staggered delay for item [value] has passed; no delay when [state] is already set.
 */
suspend fun delayedFlag(value: Int, state: MutableState<Boolean>, delay2: MutableState<Boolean>) {
    // Each item waits value * 40 before the flag is set; for example, item 3 waits 120 and item 0
    // sets it at once.
    if (!state.value) {
        delay(value * 40L)
    }
    delay2.value = true
}

/**
 * Animates the list held by [state] to [position].
 */
suspend fun ScrollScope.scrollToPosition(state: ListState, position: Int) {
    val callback = ScrollCallback(this, 2, state)
    val density = (state.layoutInfoState.value as ListLayoutInfo).density
    ScrollAnimations.animateScrollToItem(callback, position, 100, density)
}
