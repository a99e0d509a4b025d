/*
 * Holds an agent id and name, both exposed as plain JVM fields.
 */
package app.route

data class AgentProfile(
    @JvmField val agentId: String,
    @JvmField val agentName: String
)
