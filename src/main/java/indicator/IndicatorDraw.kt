// The pull-to-refresh container's drawing (package indicator).
package indicator

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import kotlin.reflect.KProperty0

/**
 * Kind 16: draws the content moved down by the pull ([progress] of the top inset of [insets]),
 * while [refreshing] (the property read at each draw) is not true.
 */
class IndicatorDraw(val refreshing: KProperty0<*>, val insets: PaddingValues, val progress: Float, val kind: Int) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val shift = if (refreshing.get() == true) 0f else insets.calculateTopPadding().value * scope.density * progress
        scope.translate(top = shift) { scope.drawContent() }
    }
}
