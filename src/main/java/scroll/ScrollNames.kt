// foundation's scroll scope under readable made-up names (package scroll), for the lazy list's
// scroll to an item (app.chat.home.scrollToPosition).
package scroll

import androidx.compose.foundation.lazy.LazyListState

typealias ScrollScope = androidx.compose.foundation.gestures.ScrollScope

/** Kind 2: the scroll scope [scope] of a scroll of the list [state]. */
class ScrollCallback(@JvmField val scope: ScrollScope, @JvmField val kind: Int, list: lazylist.ListState) {
    @JvmField val state: LazyListState = list.lazyState
}
