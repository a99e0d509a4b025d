/*
 * Pairs an agent id and name; neither may be null here.
 */
package app.route

data class MemoryStarMap(
    val agentId: String,
    val agentName: String
)
