package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.misatia.chat.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The pick on ChatContentRenderer's agent card (mode 1): the picked value is kept in [picks] under
 * its key, and [selected] holds the card's entry.
 */
class AgentSelectAction(
    val item: Any?,
    val activity: MainActivity?,
    val picks: SnapshotStateMap<Any?, Any?>?,
    val scope: CoroutineScope?,
    val selected: MutableState<*>?,
    val context: Context?,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: Any?, value: Any?) {
        picks?.put(key, value)
        (selected as MutableState<Any?>?)?.value = item
    }
}
