/*
 * Writes the argument into the shared state according to kind. Kind 0 stores it as a ChatMessage
 * and kind 1 as a String. Any other kind replaces the list entry whose id matches the given
 * ImageModelSlot, leaving the other entries and the list order unchanged.
 */
package app.chat.ui5

import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ImageModelSlot

// Lambda adapter: (Any?) -> Unit
class StateUpdater(

    private val kind: Int,
    private val state: MutableState<Any?>
) : Function1<Any?, Unit> {

    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                val v = v as ChatMessage
                state.value = v
            }
            1 -> {
                val v = v as String
                state.value = v
            }
            else -> {
                val v = v as ImageModelSlot
                @Suppress("UNCHECKED_CAST")
                val list = state.value as List<ImageModelSlot>
                state.value = list.map { if (it.id == v.id) v else it }
            }
        }
        return
    }
}
