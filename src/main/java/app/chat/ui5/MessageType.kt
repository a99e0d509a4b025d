package app.chat.ui5

/** Kind of a chat message; the order is the stored one ("text", "voice", "image", "file"). */
enum class MessageType { TEXT, VOICE, IMAGE, FILE }
