package a9

import app.chat.ui5.ChatMessage

/** A message callback bound to one message (kind 1: the handler gets the message's id), as ComposableItem binds 重新生成 to the last reply. */
class Subscriber(val handler: Function1<*, *>, val kind: Int, val message: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (handler as (Any?) -> Any?).invoke((message as ChatMessage).messageId)
    }
}
