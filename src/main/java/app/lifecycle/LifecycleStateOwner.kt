/*
 * Exposes a LifecycleRegistry that callers drive by setting currentState and targetState, then
 * calling updateState.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleStateOwner : LifecycleOwner {
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    @JvmField var currentState: Lifecycle.State = Lifecycle.State.INITIALIZED

    var targetState: Lifecycle.State = currentState

    override val lifecycle: LifecycleRegistry
        get() = lifecycleRegistry

    // Moves the registry to the lower of the two states.
    fun updateState() {
        // For example, STARTED and RESUMED give STARTED.
        val it: Lifecycle.State = if (this.currentState.compareTo(this.targetState) < 0) this.currentState else this.targetState
        val registry: LifecycleRegistry = this.lifecycleRegistry
        // A registry that never left INITIALIZED stays there instead of moving straight to
        // DESTROYED.
        if (registry.currentState == Lifecycle.State.INITIALIZED && it == Lifecycle.State.DESTROYED) {
            return
        }

        registry.currentState = it
    }
}
