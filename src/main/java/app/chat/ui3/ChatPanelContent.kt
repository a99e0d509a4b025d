/*
 * Picks one of four panes by its integer selector and hands that pane callbacks built from the
 * shared scope and the agent-list state. Each callback lives in a composer remember slot. It is
 * built when the slot still holds Composer.Empty, which is the case on first composition. In kinds
 * 0 and 1 it is also rebuilt when the composer reports that a captured value changed. Kinds 1 to 3
 * read scanAgents.value during composition, so the pane recomposes when that state changes.
 */
package app.chat.ui3

import addedagents.AddedAgentsScreen
import agents.AgentsScreen
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.ChatRoomScreens
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import app.chat.ui7.PomodoroScreen

// Renders one chat panel per kind, remembering its callbacks across recompositions.
class ChatPanelContent(
    val scanAgents: MutableState<*>,
    val scanScope: m1.t_2,
    val kind: Int,
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Defaults the selector to 1, the Pomodoro pane; note that the first two arguments are in the
     * reverse order of the primary constructor.
     */
    constructor(scanScope: m1.t_2, scanAgents: MutableState<*>) : this(scanAgents, scanScope, 1)

    override fun invoke(it: Any, composer: Composer, changed: Int) {
        val scanScope = this.scanScope
        val scanAgents = this.scanAgents
        when (kind) {
            0 -> {
                // Uses the non-short-circuit or so that both changed() calls always run, because
                // each call consumes a composer slot and skipping one would shift the slots read
                // afterwards.
                val keysChanged = composer.changed(scanAgents) or composer.changed(scanScope)
                var onSelect = composer.rememberedValue()
                if (keysChanged || onSelect === Composer.Empty) {
                    onSelect = ControllerStateAction(scanScope, scanAgents)
                    composer.updateRememberedValue(onSelect)
                }
                // onBack captures only the scope, so it is keyed on scanScope alone and survives
                // changes to scanAgents.
                val scopeChanged = composer.changed(scanScope)
                var onBack = composer.rememberedValue()
                if (scopeChanged || onBack === Composer.Empty) {
                    onBack = ControllerAction(scanScope, 14)
                    composer.updateRememberedValue(onBack)
                }
                ChatRoomScreens.roomListPane(
                    0,
                    composer,
                    onBack as Function0<Unit>,
                    onSelect as Function1<Any?, Unit>,
                )
            }
            1 -> {
                // The state must hold a List, otherwise the cast throws ClassCastException.
                val value = scanAgents.value as List<*>
                val scopeChanged = composer.changed(scanScope)
                var onAction = composer.rememberedValue()
                if (scopeChanged || onAction === Composer.Empty) {
                    onAction = ControllerCallback(scanScope, 27)
                    composer.updateRememberedValue(onAction)
                }
                PomodoroScreen.pomodoroPane(value, onAction as Function0<Unit>, composer, 0)
            }
            2 -> {
                val value = scanAgents.value as List<*>
                var onSelect = composer.rememberedValue()
                // Kind 2 has no key checks, so both callbacks keep the scanScope seen on first
                // composition even if a later one differs.
                if (onSelect === Composer.Empty) {
                    onSelect = ControllerArgAction(scanScope, 0)
                    composer.updateRememberedValue(onSelect)
                }
                var onBack = composer.rememberedValue()
                if (onBack === Composer.Empty) {
                    onBack = ControllerAction(scanScope, 12)
                    composer.updateRememberedValue(onBack)
                }
                AgentsScreen.agentsPane(
                    value,
                    onSelect as Function1<Any?, Unit>,
                    onBack as Function0<Unit>,
                    composer,
                    432,
                )
            }
            else -> {
                // Taken by any selector other than 0, 1 or 2.
                val value = scanAgents.value as List<*>
                var onAction = composer.rememberedValue()
                if (onAction === Composer.Empty) {
                    onAction = ControllerCallback(scanScope, 23)
                    composer.updateRememberedValue(onAction)
                }
                AddedAgentsScreen.addedAgentsPane(value, onAction as Function0<Unit>, composer, 48)
            }
        }
    }
}
