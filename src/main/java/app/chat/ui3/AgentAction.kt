package app.chat.ui3

import app.route.AgentProfile
import app.route.ChatRoute
import app.route.ConversationListRoute

/** The chat header's way to the agent: kind 0 opens its profile, 1 the list of its sessions. */
class AgentAction(val backStack: m1.t_2, val agentId: String, val route: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        val agentName = (route as ChatRoute).agentName
        backStack.add(if (kind == 0) AgentProfile(agentId, agentName) else ConversationListRoute(agentId, agentName))
    }
}
