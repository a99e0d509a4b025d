@file:Suppress("ClassName")

package b0

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** RoundedCornerShapeKt: a(dp) = RoundedCornerShape(dp). */
object e_2 {
    /** CircleShape (a RoundedCornerShape of 50 %). */
    @JvmField
    val a: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape

    @JvmStatic
    fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    @JvmStatic
    fun a(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}

/** CornerSize.toPx(size, density) with the size packed, for Java (which can't name toPx-TmRCtEA). */
object CornerSizes {
    @JvmStatic
    fun a(corner: CornerSize, size: Long, density: Density): Float = corner.toPx(Size(size), density)
}

/** The rounded shape the sky cards are clipped to (ChatComposeLambda kind 5). */
typealias d_2 = RoundedCornerShape
