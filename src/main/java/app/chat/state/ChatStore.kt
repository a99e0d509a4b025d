package app.chat.state

/** Each room's last message text by room id, as BackupRoomTask's room pass fills it. */
typealias ChatStore = MutableMap<String, String>
