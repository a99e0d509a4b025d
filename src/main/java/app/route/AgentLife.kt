/*
 * Holds an agent's id and name; data-class equality compares both fields.
 */
package app.route

data class AgentLife(
    val agentId: String,
    val agentName: String
)
