package app.chat.ui3

/** The name sessionRecords shows for the user's own lines. */
class ChatStore(val userName: String)
