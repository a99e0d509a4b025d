package app.route

/**
 * Only sessionId may be null; temporary has no default, unlike ChatRoute.
 */
data class RealtimeCallRoute(
    val agentId: String,
    val agentName: String,
    val sessionId: String?,
    val temporary: Boolean
)
