@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// The lazy list's animated scroll to an item (package lazylayout), inside a scroll of the list.
package lazylayout

import androidx.compose.animation.core.animate
import androidx.compose.foundation.lazy.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.animateScrollToItem
import androidx.compose.ui.unit.Density

object ScrollAnimations {
    /**
     * Scrolls the list of [callback] to item [index]: animated when the item is laid out, else
     * jumping to within [teleport] items of it first.
     */
    suspend fun animateScrollToItem(callback: scroll.ScrollCallback, index: Int, teleport: Int, density: Density) {
        val state = callback.state
        val scope = callback.scope
        val visible = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        if (visible == null) {
            LazyLayoutScrollScope(state, scope).animateScrollToItem(index, 0, teleport, density)
            return
        }
        var scrolled = 0f
        animate(0f, visible.offset.toFloat()) { value, _ ->
            scrolled += scope.scrollBy(value - scrolled)
        }
    }
}
