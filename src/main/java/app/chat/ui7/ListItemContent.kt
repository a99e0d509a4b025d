@file:Suppress("UNCHECKED_CAST")

package app.chat.ui7

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.backdrop.AstroColors

/**
 * A picker list's row, as LazyListBuilder builds it: kind 0 a memory star with its checkbox, 1 an
 * added agent to tick, 2 a label to pick (AgentItemContent's rows).
 */
class ListItemContent(val items: List<*>, val selectionState: MutableState<*>, val colors: AstroColors, val kind: Int) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    private val row = when (kind) {
        0 -> memoryStarItem(items as List<com.misatia.chat.data.MemoryStar>, selectionState as MutableState<Map<String, Boolean>>, colors)
        1 -> addedAgentItem(items as List<com.misatia.chat.data.AddedAgent>, selectionState as MutableState<Set<String>>, colors)
        else -> labelItem(items as List<String>, selectionState as MutableState<String>, colors)
    }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { row(scope, index) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** A lazy list's item content from a row class (the recovered ComposableLambdaImpl construction): the row itself. */
fun ComposableLambdaImpl(key: Int, tracked: Boolean, block: Any): @Composable LazyItemScope.(Int) -> Unit =
    block as @Composable LazyItemScope.(Int) -> Unit
