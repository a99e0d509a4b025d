/*
 * Fills a lazy list from itemsState. Both branches pass a count, an optional key function, an item
 * getter and a row composable built from ListItemContent that shares selectionState and the
 * callbacks. For kind 0 the rows are memory stars, keyed by ValueMapper(0), which returns each
 * star's id. For any other kind the rows are personas, and no key is supplied, so rows are
 * identified by position.
 */
package app.chat.ui7

import garnerio.ListItemGetter
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.auth.ui.ListHelpers
import app.chat.ui.ListIndexLambda
import app.backdrop.AstroColors
import com.misatia.chat.data.AgentTraceEvent

/**
 * Lazy list content: kind 0 lists the memory stars, any other kind lists
 * the distinct, non-blank personas of the trace events.
 */
@Suppress("UNCHECKED_CAST")
class LazyListBuilder(
    val kind: Int,
    val callbacks: AstroColors,
    val itemsState: MutableState<*>,
    val selectionState: MutableState<*>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        when (kind) {
            0 -> {
                // The cast requires an ArrayList, not just any List. The same list object goes to
                // the key function, the getter and the row content, so their indices always line
                // up.
                val memoryStars = itemsState.value as ArrayList<*>
                lazyListScope.items(
                    memoryStars.size,
                    ListIndexLambda(ValueMapper(0), 15, memoryStars),
                    ListItemGetter(memoryStars, 11),
                    ComposableLambdaImpl(802480018, true, ListItemContent(memoryStars, selectionState, callbacks, 0))
                )
            }
            else -> {
                // distinct runs before the blank filter, so several blank personas first collapse
                // into one and are then removed. If nothing is left, the list is empty.
                val personas = (itemsState.value as List<AgentTraceEvent>)
                    .map { it.persona }
                    .distinct()
                    .filter { !it.isBlank() }
                lazyListScope.items(
                    personas.size,
                    null,
                    ListHelpers(personas, 1),
                    ComposableLambdaImpl(802480018, true, ListItemContent(personas, selectionState, callbacks, 2))
                )
            }
        }
    }
}
