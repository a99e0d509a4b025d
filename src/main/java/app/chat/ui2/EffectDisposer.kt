/*
 * Undoes one registration when its effect is disposed. `kind` selects the cleanup, `target` is the
 * object the registration lives on and `argument` is what to remove or compare. Cleanups include
 * cancelling a pending press, removing listeners, frame callbacks and animations, unregistering
 * sensor listeners, detaching inset listeners by reference count and releasing scoped actions.
 */
package app.chat.ui2

import android.hardware.SensorManager
import android.view.View
import com.misatia.chat.push.AgentNotifier
import compat.InsetsCompat
import compat.InsetsListeners
import insets.InsetsHolder
import interaction.InteractionChannel
import interaction.PressCancel
import interaction.PressStart
import items.ItemRegistry
import app.agents.ui.ShakeDetector
import runtime.DisposableEffect
import runtime.MutableState
import ui.actions.ScopedActions
import ui.actions.ViewState
import app.chat.ui6.LightSensorListener
import app.chat.ui6.StepCounterListener
import transition.AnimationBinding
import transition.AnimationEntry
import transition.AnimationGroup
import transition.FrameCallback
import transition.FrameScheduler
import transition.LazyAnimation
import runtime.*

class EffectDisposer(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : DisposableEffect {
    // Takes the argument first and the target second, and always builds kind 2.
    constructor(argument: String?, target: MutableState<String?>) :
        this(target, 2, argument)

    // Any kind above 12 falls through to removing `argument` from the `ItemRegistry` entries of
    // `target`.
    override fun dispose() {
        when (kind) {
            // When a press is still recorded, a `PressCancel` for it is emitted to the channel if
            // one exists, and the state is cleared. With no recorded press, nothing happens.
            0 -> (target as MutableState<PressStart?>).apply {
                val sub = value
                if (sub != null) {
                    PressCancel(sub).let { guard ->
                        (argument as InteractionChannel?)?.tryEmit(guard)
                    }
                    value = null
                }
            }
            1 -> {
                (target as ListenerRegistry).listeners.remove(argument as ((Any?) -> Unit))
            }
            2 -> {
                (target as MutableState<String?>).apply {
                    // The state is cleared only while it still equals this effect's argument, so a
                    // value written later by another owner survives. The notifier's active marker
                    // is reset along with it.
                    if (value == argument as String?) {
                        value = null
                        AgentNotifier.markActive(null)
                    }
                }
            }
            3 -> {
                (target as FrameScheduler).callbacks.remove(argument as FrameCallback)
            }
            4 -> {
                (target as AnimationGroup).children.remove(argument as AnimationGroup)
            }
            5 -> {
                val group = target as AnimationGroup
                // The binding is read from the lazy animation; if it was never created, there is
                // no entry to remove.
                val binding = (argument as LazyAnimation).binding.value as AnimationBinding?
                if (binding != null) {
                    group.animations.remove(binding.entry)
                }
            }
            6 -> {
                (target as AnimationGroup).animations.remove(argument as AnimationEntry)
            }
            // Kinds 7 and 8 both unregister a `LightSensorListener` from the sensor manager.
            7 -> (target as SensorManager).unregisterListener(argument as LightSensorListener)
            8 -> {
                val listener = argument as LightSensorListener
                (target as SensorManager).unregisterListener(listener)
            }
            9 -> {
                val listener = argument as StepCounterListener
                (target as SensorManager).unregisterListener(listener)
            }
            10 -> (target as SensorManager).unregisterListener(argument as ShakeDetector)
            11 -> (target as InsetsHolder).apply {
                val view = argument as View
                // This is a shared attach count. For example, going from 2 to 1 keeps the
                // listeners, and only the step from 1 to 0 removes the insets listener, the insets
                // callback and the attach-state listener from the view.
                attachCount--
                if (attachCount == 0) {
                    InsetsListeners.setListener(view, null)
                    InsetsCompat.setCallback(view, null)
                    view.removeOnAttachStateChangeListener(attachListener)
                }
            }
            12 -> (target as ScopedActions).apply {
                // The actions are released first, then the view state's parent link is cleared.
                release()
                (argument as ViewState).parent = null
            }
            else -> (target as ItemRegistry).entries.remove(argument)
        }
    }
}
