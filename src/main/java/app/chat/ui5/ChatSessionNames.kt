package app.chat.ui5

import androidx.compose.runtime.MutableState

// ChatSessionPanel's names for the message it draws and the menu actions it remembers.

/** The message a ChatSessionPanel row draws. */
typealias ChatSession = ChatMessage

/** A menu item's callback with the message (kinds 0, 4) or its id, then the menu closes. */
typealias MessageCallbackAction = ClearAfterInvoke

/** 复制: the message's text to the clipboard, then the menu closes. */
typealias MessageHandleAction = SendStartAction

/** The menu's open state: kind 5 opens it (the user's bubble long-pressed), 6 and 0 close it. */
class MenuStateAction(val kind: Int, val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        state.value = kind == 5
    }
}
