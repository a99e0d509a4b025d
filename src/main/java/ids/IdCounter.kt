package ids

/**
 * The rolling counter the group room's message ids add to the millisecond time (RoomReplyCoroutine),
 * so messages stored in the same millisecond get different ids.
 */
object IdCounter {
    @JvmField var counter: Int = 0
}
