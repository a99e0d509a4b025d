/*
 * Turns a name into a new ChatRoute. It maps the name, starts a NamedItemJob in the given scope,
 * and then adds the route to the shared snapshot list. launch returns at once, so the add does not
 * wait for the job.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.route.ChatRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NamedItemAdder(
    val nameMapper: (String) -> String,
    val scope: CoroutineScope,
    val itemList: SnapshotStateList<ChatRoute>,
    val context: Context,
    val caseIndex: Int,
) : (String) -> Unit {
    override fun invoke(name: String) {
        // Both branches do the same steps; caseIndex only changes the last argument passed to
        // NamedItemJob.
        when (caseIndex) {
            0 -> {
                val col2 = nameMapper(name)
                scope.launch(block = NamedItemJob(context, col2, 0))
                itemList.add(ChatRoute(col2, name))
            }
            else -> {
                val col4 = nameMapper(name)
                scope.launch(block = NamedItemJob(context, col4, 1))
                itemList.add(ChatRoute(col4, name))
            }
        }
    }
}
