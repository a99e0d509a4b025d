package app.chat.coroutines

import android.content.Context
import app.route.AgentDetail
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.models.MarketPlugin
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspend bodies R8 merged into one class, launched from the screens; [kind] picks the body. Only
 * the kinds whose callers are in the build are written: 4 and 6, the agent store's add (the plugin's id
 * and name go to the contacts); 19, ChatFlowCollector's collectLatest job (the action run on one
 * value). The other kinds' callers (UiActionTask, MomentsRefreshTask, ChatRefreshRoutine) are
 * still left out.
 */
class ChatSuspendLambda(
    val first: Any?,
    val second: Any?,
    completion: Continuation<*>?,
    val kind: Int,
    val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /** The collectLatest job: [action] (a suspend function of one value) runs on [value]; [scope] is the collector's. */
    constructor(action: Function2<Any?, Any?, Any?>, value: Any?, scope: CoroutineScope, completion: Continuation<*>?, kind: Int) :
        this(action, value, completion, kind, false)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // PermissionRequestAction kind 0: the plugin detail's add, the detail's plugin to the contacts.
            4 -> {
                val plugin = (second as AgentDetail).plugin
                AgentStore.add(first as Context, AddedAgent(plugin.id, plugin.name))
            }
            6 -> {
                val context = first as Context
                val plugin = second as MarketPlugin
                // AgentStore skips an agent whose id or name is already there.
                AgentStore.add(context, AddedAgent(plugin.id, plugin.name))
            }
            19 -> (first as suspend (Any?) -> Unit).invoke(second)
            else -> throw UnsupportedOperationException("ChatSuspendLambda kind $kind is not written yet")
        }
    }
}
