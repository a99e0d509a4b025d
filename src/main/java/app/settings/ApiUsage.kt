/*
 * Holds one usage record: provider, model, call count, tokens and cost.
 */
package app.settings

data class ApiUsage(val provider: String, val model: String, val calls: Int, val tokens: Long, val cost: Double)
