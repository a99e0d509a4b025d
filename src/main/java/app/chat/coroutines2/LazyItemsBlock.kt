/*
 * Registers one lazy grid interval whose length is the count of items, with every cell's content
 * built by a v2_2 that carries all of this block's constructor values, wrapped in i1.g_2.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_INTERFACE")

package app.chat.coroutines2

import app.chat.coroutines2.k1_2
import app.chat.coroutines2.m1_2
import app.chat.coroutines2.v2_2

/**
 * Adds one interval with an item per element of [items].
 */
class LazyItemsBlock(
    val items: d8.g_2,
    val owner: u0.m_2,
    val firstKey: Int,
    val secondKey: Int,
    val itemContent: Function1<*, *>,
    val slot: m1_2,
    val slotSpec: k1_2,
) : (x.g_2) -> Unit {
    override fun invoke(scope: x.g_2) {
        val size = items.count()
        val factory = i1.g_2(
            674613074,
            true,
            v2_2(items, owner, firstKey, secondKey, itemContent, slot, slotSpec)
        )
        // The cast lets the wrapper be passed as grid item content taking the cell index.
        scope.items(size, itemContent = factory as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.(Int) -> Unit)
    }
}
