@file:Suppress("ClassName")

package b0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** RoundedCornerShapeKt: a(dp) = RoundedCornerShape(dp). */
object e_2 {
    @JvmStatic
    fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    @JvmStatic
    fun a(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
