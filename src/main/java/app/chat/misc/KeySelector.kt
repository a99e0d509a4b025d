package app.chat.misc

import app.chat.ui5.ChatMessage

/** A list item's key; kind 8 is a chat message's id. */
class KeySelector(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as ChatMessage).messageId
}
