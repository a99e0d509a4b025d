@file:Suppress("ClassName", "FunctionName")

package v1

import androidx.compose.ui.graphics.TransformOrigin

/** ui-graphics' TransformOrigin under its shortened name; transformOrigin(packed) stands for its packed constructor (internal) (x in the high 32 bits). */
typealias c1 = TransformOrigin

fun transformOrigin(packed: Long): TransformOrigin =
    TransformOrigin(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
