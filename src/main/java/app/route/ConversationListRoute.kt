package app.route

/**
 * 会话列表路由参数。
 */
data class ConversationListRoute(
    val agentId: String,
    val agentName: String
)
