/*
 * Pairs a role label with its text as one transcript entry.
 */
package app.chat.ui5

data class TranscriptLine(val role: String, val text: String)
