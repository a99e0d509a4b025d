/*
 * Appends a detail route to the end of the given snapshot list. Kind 0 expects an AddedAgent and
 * adds a CompanionDetail with its id and name. Any other kind expects a MarketPlugin and adds an
 * AgentDetail wrapping it. A wrong or null argument throws at the cast, before the list changes.
 */
package app.chat.ui3

import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.models.MarketPlugin
import app.route.CompanionDetail
import app.route.AgentDetail
import androidx.compose.runtime.snapshots.SnapshotStateList

class AddToListCallback(
    val list: SnapshotStateList<Any>,
    val kind: Int
):
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val a = (p1 as AddedAgent);
                var z = MainActivity.z
                list.add(CompanionDetail(a.id, a.name))
            }
            else -> {
                val plugin = (p1 as MarketPlugin);
                var z = MainActivity.z
                list.add(AgentDetail(plugin))
            }
        }
    }
}
