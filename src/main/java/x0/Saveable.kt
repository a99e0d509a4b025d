// Shortened member of SaveableStateRegistry (androidx.compose.runtime.saveable).
package x0

import androidx.compose.runtime.saveable.SaveableStateRegistry

/** performSave(): the values of every registered provider. */
fun SaveableStateRegistry.d(): Map<String, List<Any?>> = performSave()
