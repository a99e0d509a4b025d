/*
 * Plain value holding a file's path, name, MIME type and size, compared by value.
 */
package app.chat.ui5

data class ChatFile(val path: String, val name: String, val mimeType: String, val size: Long)
