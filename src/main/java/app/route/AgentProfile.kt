package app.route

/**
 * Same fields as AgentLife; only the class type tells them apart.
 */
data class AgentProfile(
    val agentId: String,
    val agentName: String
)
