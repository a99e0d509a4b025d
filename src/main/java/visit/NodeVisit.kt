// ui's scroll capture candidate (a package-private class) under the made-up names
// app/util/ComposeUtils.kt's findScrollableNodes reports it by.
package visit

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.scrollcapture.ScrollCaptureAccess
import androidx.compose.ui.unit.IntRect

/** Called with each candidate found. */
typealias NodeVisitor = (Any?) -> Unit

fun NodeVisit(node: SemanticsNode, depth: Int, viewportBoundsInWindow: IntRect, coordinates: LayoutCoordinates): Any =
    ScrollCaptureAccess.candidate(node, depth, viewportBoundsInWindow, coordinates)
