package app.chat.ui7

import com.misatia.chat.data.AddedAgent

/** The cheer-up line after a focus round, and the agent (highest intimacy) who says it. */
data class SummaryResult(val agent: AddedAgent, val text: String)
