package com.misatia.chat.data

// The room transforms R8 merged into NavTransitionSpec (kinds 0 and 1): the pinned and the muted
// flag set on a room, as setPinned and setMuted write them.
fun RoomStore.mapRoom(pinned: Boolean, room: AiRoom): AiRoom =
    room.copy(pinned = pinned, updatedAt = System.currentTimeMillis())

fun RoomStore.selectRoom(muted: Boolean, room: AiRoom): AiRoom =
    room.copy(muted = muted, updatedAt = System.currentTimeMillis())
