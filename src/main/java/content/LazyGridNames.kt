@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

// foundation's lazy grid pieces under the made-up names app/util/ComposeUtils.kt's renderWithState
// (LazyVerticalGrid as R8 inlined it) uses.
package content

import androidx.compose.foundation.lazy.grid.LazyGridAccess
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Constraints

/** The grid's columns. */
typealias ContentHolder = androidx.compose.foundation.lazy.grid.GridCells

/** The grid's state. */
typealias ActionSet = androidx.compose.foundation.lazy.grid.LazyGridState

/** The grid's column sizes and positions, cached per constraints and density (GridSlotCache). */
typealias ActionWrapper = LazyGridSlotsProvider

fun ActionWrapper(calculation: (androidx.compose.ui.unit.Density, Constraints) -> LazyGridSlots): LazyGridSlotsProvider =
    LazyGridAccess.slotCache(calculation)

/** renderWithState's restart block: reruns it with the values it resolved. */
class RenderWithStateUpdate(
    private val columns: ContentHolder,
    private val modifier: androidx.compose.ui.Modifier,
    private val state: ActionSet,
    private val contentPadding: androidx.compose.foundation.layout.PaddingValues?,
    private val verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical?,
    private val horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal?,
    private val flingBehavior: androidx.compose.foundation.gestures.FlingBehavior?,
    private val userScrollEnabled: Boolean,
    private val overscrollEffect: androidx.compose.foundation.OverscrollEffect?,
    private val content: (Any?) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        app.util.renderWithState(
            columns, modifier, state, contentPadding, verticalArrangement, horizontalArrangement, flingBehavior,
            userScrollEnabled, overscrollEffect, content, composer, runtime.ComposeRuntime.updateChangedFlags(changedFlags or 1),
        )
    }
}
