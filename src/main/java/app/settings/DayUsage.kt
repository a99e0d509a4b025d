/*
 * Pairs a display label with a token count.
 */
package app.settings

data class DayUsage(
    val label: String,
    val tokens: Long,
)
