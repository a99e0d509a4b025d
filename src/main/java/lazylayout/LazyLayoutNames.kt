@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

// foundation's lazy layout pieces under the made-up names app/util/ComposeUtils.kt uses
// (Layouts, the composable holder, is Java).
package lazylayout

import androidx.compose.foundation.lazy.layout.StickyItemsPlacement

typealias MeasurePolicy = androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
typealias SemanticState = androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState

/** How sticky headers are placed; null while a scroll capture runs (LazyList's stickyItemsPlacement). */
typealias OverscrollEffect = StickyItemsPlacement

object OverscrollDefaults {
    @JvmField
    val Default: StickyItemsPlacement = StickyItemsPlacement.StickToTopPlacement
}
