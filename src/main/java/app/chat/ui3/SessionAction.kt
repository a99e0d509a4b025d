package app.chat.ui3

import app.route.ChatRoute
import app.route.RealtimeCallRoute

/** The chat header's voice call with the agent, in this chat's session (temporary if the chat is). */
class SessionAction(val backStack: m1.t_2, val agentId: String, val route: Any?, val sessionId: String) : () -> Unit {
    override fun invoke() {
        val chat = route as ChatRoute
        backStack.add(RealtimeCallRoute(agentId, chat.agentName, sessionId, chat.temporary))
    }
}
