@file:Suppress("ClassName")

// The unit types SettingsListItems' measure kind names under their shortened names (a_2 =
// Constraints, f_2 = Dp, b_2 = ConstraintsKt); their shortened members are in x0/UnitMembers.kt
// (the file imports x0.*).
package app.density

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight

typealias a_2 = Constraints

typealias f_2 = Dp

object b_2 {
    /** Constraints.constrainHeight(height). */
    @JvmStatic
    fun f(c: Constraints, height: Int): Int = c.constrainHeight(height)
}
