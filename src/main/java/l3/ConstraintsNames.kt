@file:Suppress("ClassName")

// androidx.compose.ui.unit ConstraintsKt statics under their shortened name.
package l3

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

/** i = constraints.offset(horizontal, vertical). */
object b_2 {
    @JvmStatic
    fun i(horizontal: Int, vertical: Int, constraints: Constraints): Constraints = constraints.offset(horizontal, vertical)
}
