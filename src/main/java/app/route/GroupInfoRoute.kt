/*
 * Holds a room's id and name; data-class equality compares both values.
 */
package app.route

data class GroupInfoRoute(
    val roomId: String,
    val roomName: String
)
