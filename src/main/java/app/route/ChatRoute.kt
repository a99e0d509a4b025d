package app.route

/**
 * 聊天路由参数。
 */
data class ChatRoute(
    val agentId: String,
    @JvmField val agentName: String,
    val temporary: Boolean = false,
    val sessionId: String = "default"
) {
    /** The chat screen shows the agent's name as its title. */
    val title: String get() = agentName

    /**
     * The release build's call of the defaults constructor (ListItemAppender): [defaults] is its
     * mask, 12 for temporary and sessionId both defaulted, 8 for sessionId alone, where R8 had
     * folded the temporary argument (true) into the mask.
     */
    constructor(agentId: String, defaults: Int, agentName: String, marker: Any?) :
        this(agentId, agentName, defaults and 4 == 0)
}
