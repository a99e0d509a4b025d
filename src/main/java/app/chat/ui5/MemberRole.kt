package app.chat.ui5

/** Who wrote a chat message: the user or the agent (stored as "user" / "assistant"). */
enum class MemberRole { USER, AGENT }
