@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// foundation's lazy list state under readable made-up names (package lazylist).
package lazylist

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.Density

typealias ListLayoutInfo = LazyListLayoutInfo

/** A lazy list's state [lazyState] with its layout info as a state. */
class ListState(@JvmField val lazyState: LazyListState) {
    val layoutInfoState: State<LazyListLayoutInfo> = derivedStateOf { lazyState.layoutInfo }
}

/** The density the list was measured with. */
val LazyListLayoutInfo.density: Density get() = (this as LazyListMeasureResult).density

/** The scope a lazy list's content and its items are given. */
typealias ListScope = androidx.compose.foundation.lazy.LazyListScope
typealias ListItemScope = androidx.compose.foundation.lazy.LazyItemScope
