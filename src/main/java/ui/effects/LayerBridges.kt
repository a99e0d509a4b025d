package ui.effects

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The value-class members the pull-to-refresh Java calls, under names Java can write. */
object LayerBridges {
    /** GraphicsLayerScope.size, packed. */
    @JvmStatic fun size(scope: GraphicsLayerScope): Long = scope.size.packedValue

    @JvmStatic fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }

    @JvmStatic fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

    /** measure(constraints), the constraints boxed. */
    @JvmStatic fun measure(measurable: Measurable, constraints: Any): Placeable = measurable.measure(constraints as Constraints)

    /**
     * node.onPreFling(available) with the caller's continuation: NestedScrollConnection's
     * onPreFling-QWom1Mo, which PullToRefreshModifierNode overrides; available is the packed Velocity.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun onPreFling(node: NestedScrollConnection, available: Long, continuation: Continuation<*>): Any? =
        (suspend {
            node.onPreFling(Velocity(Float.fromBits((available ushr 32).toInt()), Float.fromBits(available.toInt())))
        }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Velocity>)
}
