/*
 * Works as a visitor that writes its result into a shared Ref holder, which the caller reads
 * afterwards. Kinds 0 and 1 behave the same: they store the given provider usage, null included,
 * and return Unit. Any other kind is a tree traversal callback.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.chat.ui3

import com.misatia.chat.data.LocalEngine
import androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode
import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.internal.Ref

class ProviderUsageCallback(
    val holder: Ref.ObjectRef<Any?>,
    val kind: Int
):
    (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when {
            kind == 0 || kind == 1 -> {
                holder.element = (p1 as LocalEngine.ProviderUsage?);
                return Unit
            }
            else -> {
                val prefetchState = (p1 as TraversablePrefetchStateNode).prefetchState;
                // The first matched node creates the list, and each later match appends to it, so
                // the holder ends with one prefetchState per matched node in visit order.
                val existing =
                    (holder.element as MutableList<Any?>?)?.also { it += prefetchState } ?: mutableListOf<Any?>(prefetchState);
                holder.element = existing
                // The traversal does not descend into a matched node's children, but it still goes
                // on to the remaining nodes.
                return TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
        }
    }
}
