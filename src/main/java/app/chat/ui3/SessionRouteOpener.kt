package app.chat.ui3

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.route.ChatRoute
import app.route.ConversationListRoute

/**
 * SwitchLambda's case 10 (app/chat/ui2/SwitchLambda.kt stays out of the build: its other cases
 * reach library internals), which ActionLambda builds for the session list: the picked session id
 * becomes the chat route of the captured agent. ActionLambda imports it under SwitchLambda's name.
 */
class SessionRouteOpener(val backStack: SnapshotStateList<Any?>, val caseIndex: Int, val route: ConversationListRoute) : (Any?) -> Any? {
    override fun invoke(sessionId: Any?): Any? {
        backStack.add(ChatRoute(route.agentId, route.agentName, sessionId = sessionId as String))
        return Unit
    }
}
