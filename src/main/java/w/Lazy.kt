@file:Suppress("ClassName")

package w

import androidx.compose.foundation.lazy.LazyListState

typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
typealias s_2 = androidx.compose.foundation.lazy.LazyListState
/** The lazy list content ValueMapper's two-argument constructor is handed (and ignores). */
typealias m_2 = androidx.compose.foundation.lazy.LazyListScope

/** LazyListState.animateScrollToItem(index) as R8 kept its static $default form. */
suspend fun LazyListState.Companion.f(state: LazyListState, index: Int) = state.animateScrollToItem(index)

/** LazyListState.scrollToItem(index) as R8 kept its static $default form. */
suspend fun LazyListState.Companion.j(state: LazyListState, index: Int) = state.scrollToItem(index)
