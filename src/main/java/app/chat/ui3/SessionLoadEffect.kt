package app.chat.ui3

/** The chat screen's load effect: ChatActionCoroutine kind 0 (the session's records into the list and cache). */
typealias SessionLoadEffect = ChatActionCoroutine
