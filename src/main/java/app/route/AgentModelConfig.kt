/*
 * Pairs an agent id with its name; equality and copy cover both.
 */
package app.route

data class AgentModelConfig(
    val agentId: String,
    val agentName: String
)
