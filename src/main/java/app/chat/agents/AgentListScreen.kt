package app.chat.agents

import androidx.compose.runtime.Composer
import app.chat.ui.addedPlugins

/**
 * The agent store's list (app.chat.ui.AgentListScreen) in its compiled shape, as RoomListLambda
 * calls it from outside a composable: the added agents (the shell's List<AddedAgent>), the add
 * callback (MarketPlugin), then three actions. The screen takes a plugin in the third slot
 * (onOpenDetail); the recovered caller hands a plain action there, so it runs with the plugin
 * ignored.
 */
fun AgentListScreen(
    agents: List<*>,
    onAdd: Function1<*, *>,
    onOpenDetail: Function0<*>,
    onCreateAgent: Function0<*>,
    onBack: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    AgentListScreens.agentListScreen(addedPlugins(agents), onAdd, IgnoringArgument(onOpenDetail), onCreateAgent, onBack, composer, changed)
}

/** Runs [action] and drops the argument; equal while the action is the same (the caller remembers it). */
private data class IgnoringArgument(val action: Function0<*>) : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        action.invoke()
    }
}
