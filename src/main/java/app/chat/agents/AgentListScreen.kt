package app.chat.agents

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat.ui.addedPlugins
import app.chat.ui3.AddToListCallback
import app.chat.ui3.ListFiller

/**
 * The agent store's list (app.chat.ui.AgentListScreen) in its compiled shape, as RoomListLambda
 * calls it from outside a composable: the added agents (the shell's List<AddedAgent>), the add
 * callback (MarketPlugin), then three actions. The recovered caller hands a back on the shell's
 * stack (ListFiller kind 1) in the third slot, where the screen opens a plugin's detail: the detail
 * is pushed on that stack (AddToListCallback kind 1, AgentDetail).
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
    @Suppress("UNCHECKED_CAST")
    val openDetail = AddToListCallback((onOpenDetail as ListFiller).backStack as SnapshotStateList<Any>, 1)
    AgentListScreens.agentListScreen(addedPlugins(agents), onAdd, openDetail, onCreateAgent, onBack, composer, changed)
}
