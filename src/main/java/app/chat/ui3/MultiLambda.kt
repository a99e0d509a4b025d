/*
 * Packs up to nine captured values and a kind code into one function object, and invoke casts
 * those slots back and runs the body the kind selects: deleting a user message with the agent
 * reply after it, emitting list items for messages, building a header-plus-rows list, emitting one
 * item per month, or, for any other kind, running one recomposition frame. The secondary
 * constructors fix the kind and the slot each argument lands in, so a slot's position must match
 * the cast that reads it. The frame body fills and drains the captured collections, which persist
 * between calls as fields.
 */
package app.chat.ui3

import android.content.Context
import android.os.Trace
import app.chat.coroutines.CoroutineLauncher
import app.chat.coroutines.TaskHandle
import app.chat.coroutines.TaskScope
import app.chat.rows.RowContentLambda
import app.chat.ui5.ChatMessage
import app.chat.ui5.ItemListContent
import app.chat.ui5.MemberRole
import app.collection.HashObjectSet
import app.route.ChatRoute
import app.ui.clock.BroadcastClock
import app.ui.compose.TrackedLambda
import app.ui.dates.CalendarMonthData
import app.ui.dates.CalendarSettings
import app.ui.dates.CalendarSource
import app.ui.keys.MessageKeySelector
import app.ui.lambdas.FrameTimeLambda
import app.ui.lambdas.ListKeyLambda
import app.ui.lambdas.ToolbarContentLambda
import app.ui.lazy.LazyColumnBuilder
import app.ui.lazy.LazyItemDefaults
import app.ui.material.PickerColors
import app.ui.material.PickerDimens
import app.ui.material.PickerFormatter
import app.ui.material.PickerState
import app.ui.parts.ListContentTypeLambda
import app.ui.parts.PaletteContent
import app.ui.pickers.MonthContentLambda
import app.ui.recompose.ComposerErrors
import app.ui.recompose.FrameRecomposer
import app.ui.recompose.MutableStateHolder
import app.ui.recompose.RecomposeTarget
import app.ui.recompose.RecomposerHelpers
import app.ui.recompose.StateHolder
import app.ui.snapshot.ChatStore
import app.ui.snapshot.MutableStateSnapshot
import app.ui.snapshot.Snapshots
import app.ui.snapshot.StateSnapshot
import app.ui.snapshot.TransparentMutableSnapshot
import app.ui.snapshot.TransparentReadSnapshot
import app.ui.theme.UiPalette
import app.util.lists.ReadOnlyList
import com.misatia.chat.MainActivity
import java.util.Arrays

/**
 * Function object shared by several call sites; [kind] selects which body runs
 * and how the captured values are read.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
class MultiLambda(
    val first: Any?, val second: Any?, val third: Any?,
    val fourth: Any?, val fifth: Any?, val sixth: Any?,
    val seventh: Any?, val eighth: Any?, val ninth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Selects kind 2. The arguments are reordered so the three actions land in slots three to
     * five, palette in six and entryState in seven, matching the casts in the kind 2 branch.
     */
    constructor(
        entries: List<*>,
        visibleEntries: ReadOnlyList,
        entryState: MutableStateHolder,
        firstAction: () -> Any?,
        secondAction: () -> Any?,
        thirdAction: () -> Any?,
        palette: UiPalette,
        firstCallback: (Any?) -> Any?,
        secondCallback: (Any?) -> Any?,
    ) : this(entries, visibleEntries, firstAction, secondAction, thirdAction, palette, entryState, firstCallback, secondCallback, 2)

    /**
     * Selects kind 0. gameKey and roomName move ahead of route into slots three and four, and
     * messagesState, jobState and context fill slots seven to nine, where the delete branch reads
     * them as snapshotRef, pendingDeleteMessageId and pendingTextToLoad.
     */
    constructor(
        store: ChatStore,
        chatId: String,
        route: Any?,
        scope: TaskScope,
        messagesState: MutableStateHolder,
        jobState: MutableStateHolder,
        context: Context,
        gameKey: String,
        roomName: String,
    ) : this(store, chatId, gameKey, roomName, route, scope, messagesState, jobState, context, 0)

    /**
     * Selects kind 1. chatId and gameKey move to slots two and three, ahead of palette and
     * onAction, matching the message-list branch. Kind 3 and the frame body have no secondary
     * constructor and are built through the primary one.
     */
    constructor(
        messages: MutableStateHolder,
        palette: UiPalette,
        onAction: (Any?) -> Any?,
        chatId: String,
        scope: TaskScope,
        context: Context,
        gameKey: String,
        primaryState: MutableStateHolder,
        secondaryState: MutableStateHolder,
    ) : this(messages, chatId, gameKey, palette, onAction, scope, primaryState, secondaryState, context, 1)

    /**
     * p1 is cast per branch: a message id for kind 0, a LazyColumnBuilder for kinds 1 to 3, and a
     * frame time otherwise. Every branch returns Unit, and a slot holding the wrong type fails at
     * its cast.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Removes a user message and the agent reply directly after it
        0 -> {
            val store = first as ChatStore
            val chatId = second as String
            val route = fifth
            val scope = sixth as TaskScope
            val snapshotRef = seventh as MutableStateHolder
            val pendingDeleteMessageId: StateHolder = eighth as MutableStateHolder
            val pendingTextToLoad = ninth as Context
            val gameKey = third as String
            val roomName = fourth as String
            // Example: with messages [USER 5, AGENT 6, USER 7], p1 = 5 finds index 0 and removes
            // ids 5 and 6. p1 = 7 finds index 2, whose reply index 3 is past the end, so only 7
            // goes. An id that matches only an agent message changes nothing.
            val messageId = p1 as Long
            val activityStability = MainActivity.stability
            val allMessages = snapshotRef.value as List<ChatMessage>
            // The search stops at the first USER message carrying the id; -1 means none was found.
            var userIndex = -1
            for (k in allMessages.indices) {
                val m = allMessages[k]
                if (m.messageId == messageId && m.role == MemberRole.USER) { userIndex = k; break }
            }
            // Nothing happens unless a matching USER message exists. When one does, any task
            // handle held in the eighth slot's state is cancelled first, and a null value skips
            // the cancel.
            if (userIndex >= 0) {
                (pendingDeleteMessageId.value as TaskHandle?)?.cancel(null)
                val toRemove = mutableSetOf(messageId)
                // Only the message directly after the user message is considered, and it is
                // removed only if its role is AGENT.
                val replyIndex = userIndex + 1
                val reply = (snapshotRef.value as List<ChatMessage>).getOrNull(replyIndex)
                if (reply != null && reply.role == MemberRole.AGENT) toRemove.add(reply.messageId)
                val all = snapshotRef.value as List<ChatMessage>
                // filterNot drops every message whose id is in the set, so duplicates of either id
                // go too. The new list replaces the state value rather than changing the old one
                // in place.
                snapshotRef.value = all.filterNot { m -> toRemove.contains(m.messageId) }
                // The filtered list is stored under chatId before any background work is launched.
                store.put(chatId, snapshotRef.value as List<ChatMessage>)
                // route must be a ChatRoute. The cast only runs once a message has been found.
                val isTemporary = (route as ChatRoute).temporary
                if (!isTemporary) {
                    // Temporary routes skip this launch. The launched body receives the same state
                    // holder, which already holds the filtered list.
                    CoroutineLauncher.launch(scope, null, MemberRowContent(pendingTextToLoad, gameKey, roomName, snapshotRef, null, 1), 3)
                }
            }
            Unit
        }
        // One list item per message
        1 -> {
            val messages = first as StateHolder
            val palette = fourth as UiPalette
            val onAction = fifth as (Any?) -> Any?
            val chatId = second as String
            val scope = sixth as TaskScope
            val context = ninth as Context
            val gameKey = third as String
            val primaryState = seventh as MutableStateHolder
            val secondaryState = eighth as MutableStateHolder
            val listScope = p1 as LazyColumnBuilder
            // The list is read once, and this one instance backs the count, the key lambda, the
            // content-type lambda and the item content, so they agree for this pass.
            val items = messages.value as List<*>
            val keySelector = MessageKeySelector(9)
            val size = items.size
            val keyProvider = ListKeyLambda(keySelector, 4, items)
            val contentType = ListContentTypeLambda(items, 1)
            val content = ItemListContent(items, palette, onAction, chatId, scope, context, gameKey, primaryState, secondaryState)
            listScope.items(size, keyProvider, contentType, TrackedLambda(802480018, true, content))
            Unit
        }
        // Header rows, then either the empty row or one row per visible entry
        2 -> {
            val allEntries = first as List<*>
            val visibleEntries = second as List<*>
            val entryState = seventh as MutableStateHolder
            val firstAction = third as () -> Any?
            val secondAction = fourth as () -> Any?
            val thirdAction = fifth as () -> Any?
            val palette = sixth as UiPalette
            val firstCallback = eighth as (Any?) -> Any?
            val secondCallback = ninth as (Any?) -> Any?
            val listScope = p1 as LazyColumnBuilder
            // The header row and palette row are always emitted first, in this order, whatever the
            // entries hold.
            val header = ToolbarContentLambda(entryState, firstAction, secondAction, thirdAction, 8)
            listScope.item(content = TrackedLambda(828564610, true, header))
            val paletteRow = PaletteContent(palette, 12)
            listScope.item(content = TrackedLambda(1799323257, true, paletteRow))
            // The empty check uses the full list, but the rows come from visibleEntries. When
            // entries exist but none are visible, neither the empty row nor any entry row is
            // emitted.
            if (allEntries.isEmpty()) {
                val emptyRow = PaletteContent(palette, 13)
                listScope.item(content = TrackedLambda(1245670813, true, emptyRow))
            } else {
                val size = visibleEntries.size
                val contentType = ListContentTypeLambda(visibleEntries, 4)
                val rowContent = RowContentLambda(visibleEntries, entryState, palette, firstCallback, secondCallback, 0)
                // Unlike the message list, no key lambda is passed here.
                listScope.items(size, null, contentType, TrackedLambda(2039820996, true, rowContent))
            }
            Unit
        }
        // One list item per month of the year range
        3 -> {
            val yearRange = first as IntRange
            val calendar = second as CalendarSource
            val monthData = third as CalendarMonthData
            val onSelect = fourth as (Any?) -> Any?
            val settings = fifth as CalendarSettings
            val selectedDate = sixth as Long?
            val pickerState = seventh as PickerState
            val formatter = eighth as PickerFormatter
            val colors = ninth as PickerColors
            val listScope = p1 as LazyColumnBuilder
            val itemSpacing = PickerDimens.itemSpacing
            // Twelve items per year, both ends inclusive: 2020..2022 gives 3 * 12 = 36 items, and
            // a range whose last is one below its first gives 0.
            val monthCount = (yearRange.last - yearRange.first + 1) * 12
            val monthContent = MonthContentLambda(calendar, monthData, onSelect, settings, selectedDate, pickerState, formatter, colors)
            // Every month item shares one content lambda and the default content type, and no key
            // lambda is passed.
            listScope.items(monthCount, null, LazyItemDefaults.noContentType, TrackedLambda(72599078, true, monthContent))
            Unit
        }
        // One recomposition frame for the given frame time
        else -> {
            // These slots hold the recomposer and the work collections that the frame fills and
            // drains. Because they are fields, their contents carry over to the next call unless
            // they are emptied here.
            val recomposer = first as FrameRecomposer
            val modifiedValues = second as HashObjectSet
            val alreadyComposed = third as HashObjectSet
            val toRecompose = fourth as MutableList<RecomposeTarget>
            val toInsert = fifth as MutableList<Any?>
            val toLateApply = sixth as HashObjectSet
            val toApply = seventh as MutableList<RecomposeTarget>
            val toComplete = eighth as HashObjectSet
            // Known compositions are tested against this ninth-slot set below, not against
            // modifiedValues.
            val modifiedValuesSet = ninth as Set<*>
            val frameTime = p1 as Long
            // The awaiter check takes stateLock, but the frame callbacks and snapshot advance run
            // outside that lock.
            val hasAwaiters = synchronized(recomposer.stateLock) {
                recomposer.hasFrameAwaiters()
            }
            if (hasAwaiters) {
                Trace.beginSection("Recomposer:animation")
                try {
                    (recomposer.clockHolder.clock as BroadcastClock).runFrame(FrameTimeLambda(frameTime, 3))
                    // The modified set is read under Snapshots.lock. The global snapshot is
                    // advanced only when that set is non-null and non-empty.
                    val hasModified = synchronized(Snapshots.lock) {
                        val modified = Snapshots.globalSnapshot.modified
                        modified != null && modified.isNotEmpty()
                    }
                    if (hasModified) {
                        Snapshots.advanceGlobalSnapshot()
                    }
                } finally {
                    // endSection sits in finally, so the trace section closes even when a frame
                    // callback throws.
                    Trace.endSection()
                }
            }
            Trace.beginSection("Recomposer:recompose")
            try {
                // The frame label lets every failure path leave the whole block at once, skipping
                // the apply steps and end-of-frame cleanup. The outer finally still closes the
                // trace section.
                run frame@{
                    // Copying the invalidations into toRecompose and clearing them happen in one
                    // locked step, so nothing added by another holder of stateLock is lost between
                    // copy and clear.
                    recomposer.recordComposerModifications()
                    synchronized(recomposer.stateLock) {
                        val invalidations = recomposer.compositionInvalidations
                        val content = invalidations.content
                        val size = invalidations.size
                        for (index in 0 until size) {
                            toRecompose.add(content[index] as RecomposeTarget)
                        }
                        recomposer.compositionInvalidations.clear()
                    }
                    // Both sets start empty for the frame. alreadyComposed is what stops a
                    // composition from being queued again by the steps below.
                    modifiedValues.clear()
                    alreadyComposed.clear()
                    // Each pass recomposes the queue and collects compositions affected by the
                    // result. Inserts run only when nothing is left to recompose, and the loop
                    // ends once both lists are empty.
                    while (toRecompose.isNotEmpty() || toInsert.isNotEmpty()) {
                        try {
                            val size = toRecompose.size
                            for (index in 0 until size) {
                                val composition = toRecompose[index]
                                // A non-null result is queued in toApply for the apply phase.
                                // Either way, the composition is marked as composed.
                                val applied = recomposer.performRecompose(composition, modifiedValues)
                                if (applied != null) {
                                    toApply.add(applied)
                                }
                                alreadyComposed.add(composition)
                            }
                        } catch (e: Throwable) {
                            try {
                                recomposer.processCompositionError(e, null)
                                RecomposerHelpers.clearRecompositionState(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                            } finally {
                                toRecompose.clear()
                            }
                            return@frame
                        }
                        toRecompose.clear()
                        // New work is searched for only when recomposition changed values or new
                        // invalidations arrived in the meantime.
                        if (modifiedValues.isNotEmpty() || recomposer.compositionInvalidations.size != 0) {
                            synchronized(recomposer.stateLock) {
                                val known = recomposer.knownCompositionsLocked()
                                val knownSize = known.size
                                for (index in 0 until knownSize) {
                                    val composition = known[index] as RecomposeTarget
                                    // A known composition is queued only if it has not been
                                    // composed this frame and observes some value in the ninth
                                    // slot's set.
                                    if (!alreadyComposed.contains(composition) && composition.observesAnyOf(modifiedValuesSet)) {
                                        toRecompose.add(composition)
                                    }
                                }
                                // Moves pending invalidations not yet handled into toRecompose and compacts the rest
                                val invalidations = recomposer.compositionInvalidations
                                val size = invalidations.size
                                var removed = 0
                                // Example: invalidations [A, B, C] with B already composed. A is
                                // queued (removed = 1), B shifts to index 0, and C is queued
                                // (removed = 2), leaving size 1 holding B. Entries already
                                // composed or queued stay in the list.
                                for (index in 0 until size) {
                                    val composition = invalidations.content[index] as RecomposeTarget
                                    if (!alreadyComposed.contains(composition) && !toRecompose.contains(composition)) {
                                        toRecompose.add(composition)
                                        removed++
                                    } else if (removed > 0) {
                                        val content = invalidations.content
                                        content[index - removed] = content[index]
                                    }
                                }
                                val content = invalidations.content
                                val newSize = size - removed
                                // Slots past the new size are nulled, so the backing array keeps
                                // no stale references there.
                                Arrays.fill(content, newSize, size, null)
                                invalidations.size = newSize
                            }
                        }
                        // Inserts run only after a pass adds nothing new to recompose, and their
                        // results go to toLateApply.
                        if (toRecompose.isEmpty()) {
                            try {
                                RecomposerHelpers.fillToInsert(toInsert, recomposer)
                                // fillToInsert refills the list after each batch, so inserting
                                // continues until the list comes back empty.
                                while (toInsert.isNotEmpty()) {
                                    val inserted = recomposer.performInsertValues(toInsert, modifiedValues)
                                    for (item in inserted) {
                                        toLateApply.plusAssign(item)
                                    }
                                    RecomposerHelpers.fillToInsert(toInsert, recomposer)
                                }
                            } catch (e: Throwable) {
                                // toRecompose is not cleared on this path, since this block only
                                // runs when it is already empty.
                                recomposer.processCompositionError(e, null)
                                RecomposerHelpers.clearRecompositionState(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                                return@frame
                            }
                        }
                    }
                    // Changes are applied inside a snapshot that does not record state reads
                    val current = Snapshots.currentSnapshot()
                    // A mutable current snapshot gets a mutable transparent wrapper, and any other
                    // gets a read-only one. The wrapper is current only during the apply steps.
                    val snapshot: StateSnapshot = if (current is MutableStateSnapshot) {
                        TransparentMutableSnapshot(current, null, null, true, false)
                    } else {
                        TransparentReadSnapshot(current, null, true, false)
                    }
                    try {
                        // makeCurrent returns the previous snapshot. It is restored in the inner
                        // finally, before the wrapper is disposed in the outer one.
                        val previous = snapshot.makeCurrent()
                        try {
                            // Every target is added to toComplete before any applyChanges runs, so
                            // the changesApplied pass below reaches each of them.
                            if (toApply.isNotEmpty()) {
                                try {
                                    val size = toApply.size
                                    for (index in 0 until size) {
                                        toComplete.add(toApply[index])
                                    }
                                    val applySize = toApply.size
                                    for (index in 0 until applySize) {
                                        toApply[index].applyChanges()
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        recomposer.processCompositionError(e, null)
                                        RecomposerHelpers.clearRecompositionState(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                                    } finally {
                                        toApply.clear()
                                    }
                                    return@frame
                                }
                                toApply.clear()
                            }
                            // Targets produced by inserts are also added to toComplete, and then
                            // each gets applyLateChanges.
                            if (toLateApply.isNotEmpty()) {
                                try {
                                    toComplete.addAll(toLateApply)
                                    // Walks the occupied slots of the hash set, eight per metadata word
                                    val elements = toLateApply.elements
                                    val metadata = toLateApply.metadata
                                    // The walk stops at size - 2, so the final metadata word is
                                    // never read. Example: three words give lastIndex 1, so words
                                    // 0 and 1 are scanned.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var groupIndex = 0
                                        while (true) {
                                            var slot = metadata[groupIndex]
                                            // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080. The test
                                            // is false only when every byte has its high bit set
                                            // and its low bit clear, and such words skip the byte
                                            // loop.
                                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // slotCount is 8 before the last word and 7 on it.
                                                // When groupIndex < lastIndex, the inverted
                                                // difference is non-negative and shifts to 0. When
                                                // they are equal, inv of 0 is -1 and shifts to 1.
                                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                                for (slotIndex in 0 until slotCount) {
                                                    // Only bytes below 128, with the high bit clear,
                                                    // have their element used, at index groupIndex * 8 +
                                                    // slotIndex. The shift below moves the next byte
                                                    // into place.
                                                    if ((slot and 0xffL) < 128L) {
                                                        (elements[(groupIndex shl 3) + slotIndex] as RecomposeTarget).applyLateChanges()
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // A 7-slot word is the last one, so the walk ends
                                                // here.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            // The last word also ends the walk here when its test
                                            // skipped the byte loop.
                                            if (groupIndex == lastIndex) {
                                                break
                                            }
                                            groupIndex++
                                        }
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        recomposer.processCompositionError(e, null)
                                        RecomposerHelpers.clearRecompositionState(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                                    } finally {
                                        toLateApply.clear()
                                    }
                                    return@frame
                                }
                                toLateApply.clear()
                            }
                            // changesApplied reaches targets from both toApply and toLateApply,
                            // using the same slot walk as the late-apply step.
                            if (toComplete.isNotEmpty()) {
                                try {
                                    // Walks the occupied slots of the hash set, eight per metadata word
                                    val elements = toComplete.elements
                                    val metadata = toComplete.metadata
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var groupIndex = 0
                                        while (true) {
                                            var slot = metadata[groupIndex]
                                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                                for (slotIndex in 0 until slotCount) {
                                                    if ((slot and 0xffL) < 128L) {
                                                        (elements[(groupIndex shl 3) + slotIndex] as RecomposeTarget).changesApplied()
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (groupIndex == lastIndex) {
                                                break
                                            }
                                            groupIndex++
                                        }
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        recomposer.processCompositionError(e, null)
                                        RecomposerHelpers.clearRecompositionState(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                                    } finally {
                                        toComplete.clear()
                                    }
                                    return@frame
                                }
                                toComplete.clear()
                            }
                        } finally {
                            StateSnapshot.restoreCurrent(previous)
                        }
                    } finally {
                        snapshot.dispose()
                    }
                    // After applying, a non-null continuation from the recomposer is reported as a
                    // runtime error, checked under stateLock.
                    synchronized(recomposer.stateLock) {
                        if (recomposer.deriveStateLocatedContinuation() != null) {
                            ComposerErrors.runtimeError("unexpected to get continuation here")
                        }
                    }
                    // These steps run only when no stage failed, since every failure path leaves
                    // the frame block first.
                    Snapshots.currentSnapshot().notifyObjectsInitialized()
                    alreadyComposed.clear()
                    modifiedValues.clear()
                    // Removed compositions are dropped only at the end of a frame that completed.
                    recomposer.compositionsRemoved = null
                }
            } finally {
                Trace.endSection()
            }
            Unit
        }
    }
}
