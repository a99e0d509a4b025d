// Shortened members of Constraints and Dp that SettingsListItems' measure kind calls (it names the
// types app.density.a_2 and f_2).
package x0

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/** Constraints.copy with R8's default mask (bits 0-3: minWidth, maxWidth, minHeight, maxHeight kept). */
fun Constraints.Companion.a(c: Constraints, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Constraints =
    c.copy(
        if (mask and 1 != 0) c.minWidth else minWidth,
        if (mask and 2 != 0) c.maxWidth else maxWidth,
        if (mask and 4 != 0) c.minHeight else minHeight,
        if (mask and 8 != 0) c.maxHeight else maxHeight,
    )

/** The Dp's value. */
val Dp.b: Float get() = value

/** Dp equality on the unboxed values (NaN equals NaN, as Float.compare gives). */
fun Dp.Companion.b(a: Float, b: Float): Boolean = a.compareTo(b) == 0
