package app.chat.ui3

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.lifecycle2.SetRemovalDisposable

/**
 * The navigation entry's DisposableEffect, as app.memory.ui.CaseLambda's case 5 has it: adds the
 * entry's key to [keys] and returns the handle that, on dispose, removes it again and calls the
 * decorators' pop callbacks unless the key is in [kept]. Kept apart because CaseLambda's other
 * cases need classes the tree does not hold yet.
 */
class EntryKeyEffect(
    val keys: Set<*>,
    val key: Any?,
    val kept: Set<*>,
    val decorators: MutableState<*>,
) : (Any?) -> DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): DisposableEffectResult {
        (keys as MutableSet<Any?>).add(key)
        return SetRemovalDisposable(keys, key, kept, decorators)
    }
}
