@file:Suppress("ClassName", "FunctionName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// androidx.compose.foundation.lazy.grid under its shortened names (package x).
package x

import androidx.compose.foundation.lazy.grid.GridItemSpan

typealias v_2 = androidx.compose.foundation.lazy.grid.LazyGridState
typealias r_2 = androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
/** The grid's content (LazyGridScope's implementation), which a lazy grid's content lambda is handed. */
typealias g_2 = androidx.compose.foundation.lazy.grid.LazyGridIntervalContent

/** GridItemSpan(currentLineSpan). */
fun b_2(currentLineSpan: Int): GridItemSpan = GridItemSpan(currentLineSpan)
