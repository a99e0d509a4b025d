@file:Suppress("ClassName")

// R8-shortened names from androidx.compose.material3.internal (kept as the app's own).
package u0

import androidx.compose.ui.layout.Placeable

/** Paddings (dp) that a layout measures its child wider (a) or taller (b) by, then trims off. */
object b_2 {
    @JvmField val a: Float = 8f
    @JvmField val b: Float = 6f
}

/** Places [child] shifted back by [padding]: along x for kind 1, along y for kind 0. */
class a_2(private val padding: Int, private val kind: Int, private val child: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        if (kind == 1) child.place(-padding, 0) else child.place(0, -padding)
    }
}
