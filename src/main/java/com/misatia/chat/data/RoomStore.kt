/*
 * Stores group-chat rooms, each room's message history and each room's shared memories as JSON
 * strings inside one Preferences DataStore. Read methods return Flows that decode the whole
 * preferences snapshot on each emission and turn missing or undecodable values into empty lists.
 * Write methods decode the current value, change it and encode it again, mostly inside a single
 * DataStore edit block so the read and the write form one transaction. Message lists are capped at
 * MAX_MESSAGES and shared-memory lists at 40 entries, and trimming always keeps the newest
 * entries.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * A single DataStore named "misatia_rooms" is created lazily per Context and holds every key this
 * object reads or writes.
 */
private val android.content.Context.roomDataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> by androidx.datastore.preferences.preferencesDataStore(name = "misatia_rooms")

/**
 * Persistence layer for group-chat rooms. One DataStore file holds:
 *   - "rooms"   : encoded List<AiRoom>
 *   - "messages_<roomId>" : encoded List<RoomMessage>
 *   - "shared_memory_<roomId>" : encoded List<RoomSharedMemory>
 */
object RoomStore {
    // Used both when appending a message and when saving a whole list, so both paths apply the
    // same cap.
    private const val MAX_MESSAGES = 200
    // Uses the same Json configuration as ApiClient, so encoding and decoding here follow its
    // settings.
    private val json: Json = ApiClient.json
    private val ROOMS_KEY = stringPreferencesKey("rooms")

    // Keys are built from the raw roomId, so each distinct roomId gets its own message and memory
    // entries.
    private fun messagesKey(roomId: String) = stringPreferencesKey("messages_$roomId")
    private fun sharedKey(roomId: String) = stringPreferencesKey("shared_memory_$roomId")

    // DataStore emits a new snapshot whenever any key in the file changes, so this re-decodes the
    // room list even when only messages changed.
    fun roomsFlow(context: Context): Flow<List<AiRoom>> =
        context.roomDataStore.data.map { prefs -> decodeRooms(prefs[ROOMS_KEY]) }

    // Emits null while no stored room has this id, including after it has been deleted.
    fun roomFlow(context: Context, roomId: String): Flow<AiRoom?> =
        roomsFlow(context).map { list -> list.firstOrNull { it.id == roomId } }

    fun messagesFlow(context: Context, roomId: String): Flow<List<RoomMessage>> =
        context.roomDataStore.data.map { prefs -> decodeMessages(prefs[messagesKey(roomId)]) }

    fun sharedMemoriesFlow(context: Context, roomId: String): Flow<List<RoomSharedMemory>> =
        context.roomDataStore.data.map { prefs -> decodeShared(prefs[sharedKey(roomId)]) }

    suspend fun createRoom(
        context: Context,
        name: String,
        modelRefs: List<String>
    ): AiRoom {
        // Duplicates are removed before blanks are filtered, so ["a", "a", " "] becomes ["a"].
        val cleaned = modelRefs.distinct().filter { it.isNotBlank() }
        val now = System.currentTimeMillis()
        // The id is "room_" plus the creation time in hexadecimal, for example 255 ms gives
        // "room_ff".
        val room = AiRoom(
            id = "room_" + now.toString(16),
            name = name.ifBlank { "AI 群聊" },
            memberIds = cleaned,
            createdAt = now,
            updatedAt = now
        )
        // Decoding inside the edit block makes the append work on the latest stored list rather
        // than on an older Flow value.
        context.roomDataStore.edit { prefs ->
            val current = decodeRooms(prefs[ROOMS_KEY])
            prefs[ROOMS_KEY] = json.encodeToString(
                ListSerializer(AiRoom.serializer()), current + room
            )
        }
        return room
    }

    /** Persist the pinned flag and bump updatedAt. */
    suspend fun setPinned(context: Context, roomId: String, pinned: Boolean) {
        // Any change made through updateRoom also moves updatedAt to the current time.
        updateRoom(context, roomId) { it.copy(pinned = pinned, updatedAt = System.currentTimeMillis()) }
    }

    /** Store the room note, truncated to 6 characters, and bump updatedAt. */
    suspend fun setNote(context: Context, roomId: String, note: String) {
        updateRoom(context, roomId) {
            it.copy(note = note.take(6), updatedAt = System.currentTimeMillis())
        }
    }

    /** Persist the mute flag and bump updatedAt. */
    suspend fun setMuted(context: Context, roomId: String, muted: Boolean) {
        updateRoom(context, roomId) { it.copy(muted = muted, updatedAt = System.currentTimeMillis()) }
    }

    // Applies transform to every entry whose id matches and keeps list order; an unknown roomId
    // leaves the list unchanged but still rewrites it.
    private suspend fun updateRoom(context: Context, roomId: String, transform: (AiRoom) -> AiRoom) {
        context.roomDataStore.edit { prefs ->
            val current = decodeRooms(prefs[ROOMS_KEY])
            val updated = current.map { if (it.id == roomId) transform(it) else it }
            prefs[ROOMS_KEY] = json.encodeToString(
                ListSerializer(AiRoom.serializer()), updated
            )
        }
    }

    // Deleting an unknown roomId writes the list back unchanged and removes keys that may not
    // exist.
    suspend fun deleteRoom(context: Context, roomId: String) {
        context.roomDataStore.edit { prefs ->
            val current = decodeRooms(prefs[ROOMS_KEY])
            prefs[ROOMS_KEY] = json.encodeToString(
                ListSerializer(AiRoom.serializer()),
                current.filter { it.id != roomId }
            )
            // The room's messages and shared memories are removed in the same edit as the room
            // entry, so all changes are written together.
            prefs.remove(messagesKey(roomId))
            prefs.remove(sharedKey(roomId))
        }
    }

    // A blank newName keeps the old name, but updatedAt is still bumped.
    suspend fun renameRoom(context: Context, roomId: String, newName: String) {
        context.roomDataStore.edit { prefs ->
            val current = decodeRooms(prefs[ROOMS_KEY])
            val updated = current.map { room ->
                if (room.id == roomId) room.copy(name = newName.ifBlank { room.name }, updatedAt = System.currentTimeMillis())
                else room
            }
            prefs[ROOMS_KEY] = json.encodeToString(ListSerializer(AiRoom.serializer()), updated)
        }
    }

    // The read and the append happen in one edit, so two concurrent calls both keep their
    // messages.
    suspend fun addMessage(context: Context, message: RoomMessage) {
        context.roomDataStore.edit { prefs ->
            val current = decodeMessages(prefs[messagesKey(message.roomId)])
            // The new message is appended last, so when the list is trimmed to MAX_MESSAGES, the
            // 201st message pushes out the oldest.
            prefs[messagesKey(message.roomId)] = json.encodeToString(
                ListSerializer(RoomMessage.serializer()), (current + message).takeLast(MAX_MESSAGES)
            )
        }
    }

    // Stores an encoded empty list instead of removing the key; readers see an empty list in both
    // cases.
    suspend fun clearMessages(context: Context, roomId: String) {
        saveMessages(context, roomId, emptyList())
    }

    suspend fun clearSharedMemories(context: Context, roomId: String) {
        saveShared(context, roomId, emptyList())
    }

    /**
     * Persist a short shared memory for a room. Returns null when the summary is blank or
     * already stored; otherwise returns the new entry.
     */
    suspend fun addSharedMemory(
        context: Context,
        roomId: String,
        summary: String,
        kind: String = "agent_summary"
    ): RoomSharedMemory? {
        // Trims first, then cuts to 240 characters, so a summary of spaces only is rejected by the
        // blank check.
        val normalized = summary.trim().take(240)
        if (normalized.isBlank()) return null
        // Takes one snapshot of the stored list; the write below happens later in a separate edit
        // through saveShared.
        val current = sharedMemoriesFlow(context, roomId).first()
        // Duplicate detection compares exact normalized text, so a different case or inner spacing
        // counts as new.
        if (current.any { it.summary == normalized }) return null
        // The id and createdAt each read the clock separately, so they can differ by a
        // millisecond.
        val memory = RoomSharedMemory(
            id = "room_mem_" + System.currentTimeMillis().toString(16),
            roomId = roomId,
            summary = normalized,
            createdAt = System.currentTimeMillis(),
            source = kind
        )
        // With 40 stored memories, adding one drops the oldest and leaves 40.
        saveShared(context, roomId, (current + memory).takeLast(40))
        return memory
    }

    // The list is trimmed before the edit and replaces the stored value entirely; in this object
    // only clearMessages calls it.
    private suspend fun saveMessages(
        context: Context,
        roomId: String,
        list: List<RoomMessage>
    ) {
        // Cap size to the last 200 messages.
        val trimmed = list.takeLast(MAX_MESSAGES)
        context.roomDataStore.edit { prefs ->
            prefs[messagesKey(roomId)] = json.encodeToString(
                ListSerializer(RoomMessage.serializer()), trimmed
            )
        }
    }

    // Overwrites the stored list with at most its last 40 entries, whatever size the caller
    // passes.
    private suspend fun saveShared(
        context: Context,
        roomId: String,
        list: List<RoomSharedMemory>
    ) {
        context.roomDataStore.edit { prefs ->
            prefs[sharedKey(roomId)] = json.encodeToString(
                ListSerializer(RoomSharedMemory.serializer()), list.takeLast(40)
            )
        }
    }

    /** Lookup a single room by id from the current persisted list. */
    suspend fun findRoom(context: Context, roomId: String): AiRoom? {
        // Reads one snapshot and returns it; later changes are not observed.
        return roomsFlow(context).first().firstOrNull { it.id == roomId }
    }

    // Null, blank and malformed JSON all yield an empty list; because write methods start from
    // this result, the next edit replaces an unreadable value with a list built from empty.
    private fun decodeRooms(raw: String?): List<AiRoom> {
        if (raw.isNullOrBlank()) return emptyList()
        return runCatching {
            json.decodeFromString(ListSerializer(AiRoom.serializer()), raw)
        }.getOrElse { emptyList() }
    }

    // Same rules as decodeRooms, applied to one room's message list.
    private fun decodeMessages(raw: String?): List<RoomMessage> {
        if (raw.isNullOrBlank()) return emptyList()
        return runCatching {
            json.decodeFromString(ListSerializer(RoomMessage.serializer()), raw)
        }.getOrElse { emptyList() }
    }

    // Same rules as decodeRooms, applied to one room's shared memories.
    private fun decodeShared(raw: String?): List<RoomSharedMemory> {
        if (raw.isNullOrBlank()) return emptyList()
        return runCatching {
            json.decodeFromString(ListSerializer(RoomSharedMemory.serializer()), raw)
        }.getOrElse { emptyList() }
    }
}
