package app.route

/**
 * 聊天路由参数。
 */
data class ChatRoute(
    val agentId: String,
    val agentName: String,
    val temporary: Boolean = false,
    val sessionId: String = "default"
) {
    /** The chat screen shows the agent's name as its title. */
    val title: String get() = agentName
}
