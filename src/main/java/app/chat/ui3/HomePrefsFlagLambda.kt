/*
 * Maps a name with nameMapper, reads that key's HomePrefs from the map in prefsFlow, and launches
 * UpdateHomePrefFlag on scope: tag 0 passes the current pinned flag, any other tag the unread
 * flag, and false when there is no entry.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.State
import com.misatia.chat.data.HomePrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomePrefsFlagLambda(
    val nameMapper: (String) -> String,
    val scope: CoroutineScope,
    val prefsFlow: State<*>,
    val context: Context,
    val tag: Int,
) : (String) -> Unit {
    override fun invoke(name: String) {
        val trace = nameMapper(name)
        val current = (prefsFlow.value as Map<*, *>)[trace] as HomePrefs?
        when (tag) {
            0 -> scope.launch(block = UpdateHomePrefFlag(context, trace, current?.pinned ?: false, null, 0))
            else -> scope.launch(block = UpdateHomePrefFlag(context, trace, current?.unread ?: false, null, 1))
        }
    }
}
