@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.lifecycle2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * The lifecycle a navigation entry's content sees: its parent's state, capped at [max] (RESUMED
 * only while the entry is settled on screen); destroyed when the content leaves the composition.
 */
class EntryLifecycleOwner(val parent: LifecycleOwner) : LifecycleOwner, LifecycleEventObserver, RememberObserver {
    private val registry = LifecycleRegistry(this)
    var max: Lifecycle.State = Lifecycle.State.RESUMED
        set(value) {
            field = value
            update()
        }
    override val lifecycle: Lifecycle get() = registry

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = update()

    private fun update() {
        val state = parent.lifecycle.currentState
        registry.currentState = if (state < max) state else max
    }

    override fun onRemembered() = parent.lifecycle.addObserver(this)

    override fun onForgotten() {
        parent.lifecycle.removeObserver(this)
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) registry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onAbandoned() = Unit

    companion object {
        /** The owner remembered at this point of [composer], capped at [max]. */
        @JvmStatic
        fun remember(max: Lifecycle.State, composer: Composer): LifecycleOwner {
            val parent = composer.consume(LocalLifecycleOwner)
            var owner = composer.rememberedValue()
            if (owner === Composer.Empty || (owner as EntryLifecycleOwner).parent !== parent) {
                owner = EntryLifecycleOwner(parent)
                composer.updateRememberedValue(owner)
            }
            return (owner as EntryLifecycleOwner).also { it.max = max }
        }
    }
}
