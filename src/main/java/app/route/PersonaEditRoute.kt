/*
 * Holds an agent id and name, either of which may be null.
 */
package app.route

data class PersonaEditRoute(
    val agentId: String?,
    val agentName: String?
)
