package app.chat.ui3

/** One stored chat line as ChatActionsCoroutine.sessionRecords lists it: who sent it and whether it was the user. */
data class ChatRecord(val id: String, val sender: String, val text: String, val time: String, val isSelf: Boolean)
