/*
 * Carries a room id, exposed as a JVM field, plus the room name.
 */
package app.route

data class RoomChatRoute(
    @JvmField val roomId: String,
    val roomName: String
)
