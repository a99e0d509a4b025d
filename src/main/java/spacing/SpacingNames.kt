// foundation's padding and arrangements under the made-up names app/util/ComposeUtils.kt uses: in
// its lazy list and grid, Insets is the vertical arrangement and Arrangement the horizontal one.
package spacing

import androidx.compose.ui.unit.dp

typealias Padding = androidx.compose.foundation.layout.PaddingValues
typealias Insets = androidx.compose.foundation.layout.Arrangement.Vertical
typealias Arrangement = androidx.compose.foundation.layout.Arrangement.Horizontal

/** PaddingValues(start, top, end, bottom) in dp. */
fun Padding(start: Float, top: Float, end: Float, bottom: Float): androidx.compose.foundation.layout.PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
