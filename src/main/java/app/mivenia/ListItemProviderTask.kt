@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.mivenia

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListAccess
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.State
import lazylist.ListState

/**
 * A lazy list's item provider for the current content snapshot (DeferredTask kind 14, as its own
 * class: the merged class can't be built), keyed over the list's nearest range of items.
 */
class ListItemProviderTask(
    private val contentState: State<*>,
    private val state: ListState,
    private val itemScope: LazyItemScopeImpl,
) : () -> Any? {
    override fun invoke(): Any? =
        LazyListAccess.itemProvider(state.lazyState, contentState.value as LazyListIntervalContent, itemScope)
}
