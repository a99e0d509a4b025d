@file:Suppress("ClassName")

// foundation's collectIsDraggedAsState / collectIsFocusedAsState / collectIsHoveredAsState /
// collectIsPressedAsState effect bodies under their shortened names (CollectPrefsSuspend): R8
// merged their four interaction collectors into f_2, whose kind picks the interaction pair.
package data.flow

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias k_2 = InteractionSource

/** interactions. */
val InteractionSource.a: Flow<Interaction> get() = interactions

/**
 * Keeps the interactions that have started and not yet ended in [active] and publishes whether
 * any is left. kind 0: drag, 1: focus, 2: hover, any other: press.
 */
class f_2(
    val active: MutableList<Interaction>,
    val state: MutableState<Boolean>,
    val kind: Int,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (kind) {
            0 -> when (value) {
                is DragInteraction.Start -> active.add(value)
                is DragInteraction.Stop -> active.remove(value.start)
                is DragInteraction.Cancel -> active.remove(value.start)
            }
            1 -> when (value) {
                is FocusInteraction.Focus -> active.add(value)
                is FocusInteraction.Unfocus -> active.remove(value.focus)
            }
            2 -> when (value) {
                is HoverInteraction.Enter -> active.add(value)
                is HoverInteraction.Exit -> active.remove(value.enter)
            }
            else -> when (value) {
                is PressInteraction.Press -> active.add(value)
                is PressInteraction.Release -> active.remove(value.press)
                is PressInteraction.Cancel -> active.remove(value.press)
            }
        }
        state.value = active.isNotEmpty()
    }
}
