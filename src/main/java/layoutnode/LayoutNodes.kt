// Readable stand-in names (package "layoutnode"): the star map's gesture handlers read the size of
// the pointer input scope they are given (packedSize: width high, height low).
package layoutnode

import androidx.compose.ui.input.pointer.PointerInputScope

typealias ObjectList = PointerInputScope
typealias LayoutState = PointerInputScope

val PointerInputScope.packedSize: Long get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
