package app.chat.agents

import androidx.compose.runtime.Composer
import app.chat.ui.addedPlugins

/**
 * The agent store's list (app.chat.ui.AgentListScreen) in its compiled shape, as RoomListLambda
 * calls it from outside a composable: the added agents (the shell's List<AddedAgent>), the add
 * callback (MarketPlugin), the open-detail callback (MarketPlugin), then two actions.
 */
fun AgentListScreen(
    agents: List<*>,
    onAdd: Function1<*, *>,
    onOpenDetail: Function1<*, *>,
    onCreateAgent: Function0<*>,
    onBack: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    AgentListScreens.agentListScreen(addedPlugins(agents), onAdd, onOpenDetail, onCreateAgent, onBack, composer, changed)
}
