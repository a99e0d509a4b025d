package ui.effects

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

/**
 * The pull-to-refresh copy's indicator (its PullToRefreshDefaults): [a] is the indicator, [b] the
 * box that slides it down with the pull. BorderDraw and ShadowDraw restart them.
 */
@OptIn(ExperimentalMaterial3Api::class)
object i_2 {
    /** The spinner while refreshing, else the arrow that follows the pull ([maxDistance] in dp). */
    @Composable
    fun a(owner: AnimationHolder, isRefreshing: Boolean, modifier: Modifier, containerColor: Long, color: Long, maxDistance: Float) {
        val content = remember(isRefreshing, color, owner) { ThemedBox(isRefreshing, color, owner) }
        b(owner, isRefreshing, modifier, maxDistance, PullToRefreshDefaults.shape, containerColor,
            PullToRefreshDefaults.Elevation.value, content)
    }

    /** A 40 dp box under [shape] that follows the pull: hidden above the top at rest, [maxDistance] dp down at the threshold. */
    @Composable
    fun b(owner: AnimationHolder, isRefreshing: Boolean, modifier: Modifier, maxDistance: Float, shape: Shape,
          containerColor: Long, elevation: Float, content: Function3<*, *, *, *>) {
        Box(
            modifier.size(40.dp)
                // Only what slides below the top edge shows.
                .drawWithContent {
                    clipRect(top = 0f, left = -Float.MAX_VALUE, right = Float.MAX_VALUE, bottom = Float.MAX_VALUE) {
                        this@drawWithContent.drawContent()
                    }
                }
                .layout { measurable, constraints ->
                    ElevationEffect(owner, isRefreshing, maxDistance, elevation, shape).invoke(this, measurable, constraints) as MeasureResult
                }
                .background(Color(containerColor.toULong()), shape),
            contentAlignment = Alignment.Center,
        ) {
            @Suppress("UNCHECKED_CAST")
            (content as @Composable BoxScope.() -> Unit)()
        }
    }
}
