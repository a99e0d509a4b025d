package app.memory.ui

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import app.saveable.SaveableHolder

/** The two-argument lambdas under the name the saveable copy calls (kind 12: the default save). */
typealias MemoryLambda = ComposableLambda

/** rememberSaveable's update effect: ChatTask's mode 2 over the holder and what it now saves. */
@Suppress("UNCHECKED_CAST")
fun SaveableUpdateEffect(
    holder: SaveableHolder, saver: Saver<Any?, Any>, registry: SaveableStateRegistry?, key: String, value: Any?, inputs: Array<out Any?>,
) = ChatTask(holder, saver, registry, key, value, inputs as Array<Any?>)
