@file:Suppress("ClassName")

// R8-shortened name from androidx.compose.runtime.saveable (kept as the app's own: the library's
// holder keeps these maps private).
package l1

import androidx.compose.runtime.saveable.SaveableStateRegistry

/** SaveableStateHolder as its saver reads it: the saved states (b) and the live registries (i). */
class c_2(
    @JvmField val b: MutableMap<Any, Map<String, List<Any?>>>,
    @JvmField val i: MutableMap<Any, SaveableStateRegistry>,
)
