package app.saveable

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaverScope

/**
 * rememberSaveable's holder (the copy in RememberSaveableKt; the shortened l1.a_2): the value, its
 * saver and key, and the registry entry that saves it while it is remembered.
 */
class SaveableHolder(
    var saver: Saver<Any?, Any>?,
    var registry: SaveableStateRegistry?,
    var key: String?,
    var value: Any?,
    var inputs: Array<out Any?>?,
) : SaverScope, RememberObserver {
    var entry: SaveableStateRegistry.Entry? = null

    private val valueProvider = { with(saver!!) { save(requireNotNull(value) { "Value should be initialized" }) } }

    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    /** Puts the value's provider into the registry under the key. */
    fun register() {
        val registry = registry ?: return
        entry = registry.registerProvider(key!!, valueProvider)
    }

    override fun onRemembered() = register()
    override fun onForgotten() { entry?.unregister() }
    override fun onAbandoned() { entry?.unregister() }
}
