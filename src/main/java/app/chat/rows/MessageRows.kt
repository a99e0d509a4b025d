package app.chat.rows

import app.chat.ui5.ChatMessage

/**
 * The chat list's rows: the messages newest first, as the list lays them out from the bottom
 * (reverse layout).
 */
class MessageRows(messages: List<ChatMessage>) : List<ChatMessage> by messages.asReversed() {
    fun rowCount(): Int = size
}
