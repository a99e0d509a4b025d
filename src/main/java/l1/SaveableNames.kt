@file:Suppress("ClassName")

// R8-shortened name from androidx.compose.runtime.saveable (kept as the app's own: the library's
// holder keeps these maps private).
package l1

import androidx.compose.runtime.saveable.SaveableStateRegistry

/** SaveableStateHolder as its saver reads it: the saved states (b) and the live registries (i). */
class c_2(
    @JvmField val b: MutableMap<Any, Map<String, List<Any?>>> = mutableMapOf(),
    @JvmField val i: MutableMap<Any, SaveableStateRegistry> = mutableMapOf(),
) {
    /** The registry provided where the holder is remembered (createSaveableStateHolder sets it). */
    var registry: SaveableStateRegistry? = null

    companion object {
        /** Saves the states of every live registry (app.memory.ui.ComposableLambda kind 11), restores the map. */
        @JvmField
        val saver = app.saver.FunctionSaver(app.memory.ui.ComposableLambda(11), 8, app.chat.util.ChatCallback(11))
    }
}
