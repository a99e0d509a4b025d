package app.model

/** One agent as ChatContentRenderer's card (mode 1) shows it: a title over its subtitle. */
data class AgentEntry(val title: String, val subtitle: String)
