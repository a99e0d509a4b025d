@file:Suppress("ClassName", "FunctionName")

// androidx.compose.foundation.lazy.grid under its shortened names (package x).
package x

import androidx.compose.foundation.lazy.grid.GridItemSpan

typealias v_2 = androidx.compose.foundation.lazy.grid.LazyGridState
typealias r_2 = androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** GridItemSpan(currentLineSpan). */
fun b_2(currentLineSpan: Int): GridItemSpan = GridItemSpan(currentLineSpan)
