/*
 * Saves journal entries for a room through JournalStore, then reloads that room's entries into
 * Compose state and closes the sheet by setting openState to false. The two constructors map
 * differently named states onto the same fields, so what each field means depends on kind. In kind
 * 0, entriesOrRoomState holds the entry list and roomOrEntriesState holds the room id; in kind 1
 * these two roles are swapped. invoke reads every state when it is called, so it sees whatever the
 * UI wrote last.
 */
package app.chat.ui7

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.JournalEntry
import com.misatia.chat.data.JournalStore
import com.misatia.chat.data.MemoryStar
import java.util.UUID

/**
 * Saves journal entries and closes the sheet afterwards.
 * Kind 0 copies the selected memory stars that are not yet in the journal,
 * kind 1 adds one entry typed by the user.
 */
@Suppress("UNCHECKED_CAST")
class JournalWriter : () -> Unit {
    val kind: Int
    val context: Context
    val entriesOrRoomState: MutableState<*>
    val selectionState: MutableState<*>
    val contentState: MutableState<*>
    val roomOrEntriesState: MutableState<*>
    val openState: MutableState<*>

    /**
     * The kind 1 constructor stores the room id in entriesOrRoomState and the list to refresh in
     * roomOrEntriesState, the reverse of kind 0.
     */
    constructor(
        context: Context,
        roomId: MutableState<*>,
        section: MutableState<*>,
        text: MutableState<*>,
        journalEntries: MutableState<*>,
        open: MutableState<*>
    ) {
        kind = 1
        this.context = context
        entriesOrRoomState = roomId
        selectionState = section
        contentState = text
        roomOrEntriesState = journalEntries
        openState = open
    }

    constructor(
        journalEntries: MutableState<*>,
        selectedStars: MutableState<*>,
        context: Context,
        memoryStars: MutableState<*>,
        roomId: MutableState<*>,
        open: MutableState<*>
    ) {
        kind = 0
        entriesOrRoomState = journalEntries
        selectionState = selectedStars
        this.context = context
        contentState = memoryStars
        roomOrEntriesState = roomId
        openState = open
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // Collects the star ids already copied into the journal, skipping blank
                // sourceStarId values, so running this again does not duplicate a star. Stars
                // added during this loop are not in the list, but each map key appears only once,
                // so a star is still added at most once per call.
                val existingSourceIds = (entriesOrRoomState.value as List<JournalEntry>).mapNotNull { entry ->
                    entry.sourceStarId.takeIf { !it.isBlank() }
                }
                // The timestamp is taken once, before the loop, so every entry created in this
                // batch shares the same createdAt.
                val createdAt = System.currentTimeMillis()
                for ((id, selected) in selectionState.value as Map<String, Boolean>) {
                    if (selected && id !in existingSourceIds) {
                        // A selected id with no matching star in the current list is skipped
                        // without any error.
                        val item = (contentState.value as List<MemoryStar>).firstOrNull { it.id == id }
                        if (item != null) {
                            // The room id is required only when an entry is actually added. A null
                            // room id throws if at least one new star is selected; if nothing
                            // needs adding, the method goes on to the refresh and close steps.
                            val roomId = (roomOrEntriesState.value as String?)!!
                            JournalStore.add(
                                context,
                                roomId,
                                JournalEntry(
                                    UUID.randomUUID().toString(),
                                    JournalStore.sectionOf(item.category),
                                    item.text,
                                    item.id,
                                    createdAt
                                )
                            )
                        }
                    }
                }
                // If the room id is null here, the reload is skipped, but the sheet still closes.
                val roomId = roomOrEntriesState.value as String?
                if (roomId != null) {
                    (entriesOrRoomState as MutableState<Any?>).value = JournalStore.entries(context, roomId)
                }
                (openState as MutableState<Any?>).value = false
            }
            else -> {
                // Kind 1 requires a non-null room id up front and throws otherwise, before
                // anything is saved or the sheet is closed. The text is trimmed but not checked,
                // so an empty or whitespace-only entry is still stored.
                val current = (entriesOrRoomState.value as String?)!!
                val entry = JournalEntry(
                    id = UUID.randomUUID().toString(),
                    section = selectionState.value as String,
                    text = (contentState.value as String).trim(),
                    createdAt = System.currentTimeMillis()
                )
                JournalStore.add(context, current, entry)
                // The earlier !! has already thrown on null, so this check normally passes and the
                // journal list is replaced with the store's fresh entries.
                val roomId = entriesOrRoomState.value as String?
                if (roomId != null) {
                    (roomOrEntriesState as MutableState<Any?>).value = JournalStore.entries(context, roomId)
                }
                (openState as MutableState<Any?>).value = false
            }
        }
    }
}
