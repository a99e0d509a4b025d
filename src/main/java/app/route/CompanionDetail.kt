/*
 * Bundles an agent id and name; both take part in equality.
 */
package app.route

data class CompanionDetail(
    val agentId: String,
    val agentName: String
)
