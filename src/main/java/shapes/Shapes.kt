// Shapes under the readable made-up names (package shapes).
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object Shapes {
    /** RoundedCornerShape(radius.dp). */
    @JvmStatic fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
}
