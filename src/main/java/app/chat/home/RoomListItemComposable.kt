/*
 * Renders the room list pieces selected by kind. Kind 0 draws one room row from the room id, a map
 * of last chat records keyed by room id and the room's HomePrefs. Any other kind emits a box
 * container that draws a refresh indicator and then runs a content lambda. Both branches run only
 * when the composer's shouldExecute check passes and skip to the group end otherwise.
 */
package app.chat.home

import app.ui.recompose.*
import app.ui.recompose.ComposeNodes
import app.ui.recompose.Composer
import app.ui.recompose.ComposerImpl
import app.ui.recompose.MutableState
import app.ui.recompose.Slots
import com.misatia.chat.data.HomePrefs
import com.misatia.chat.data.models.ChatRecord
import components.RefreshIndicators
import drawing.DrawModifiers
import indicator.IndicatorDraw
import layout.Boxes
import layout.Insets
import material.RefreshDefaults
import material.RefreshState
import measure.LayoutIds
import node.NodeOps
import support.KeyHashes
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers

/**
 * Composable content for the room list; [kind] 0 renders one room row, any other kind the refresh container.
 */
class RoomListItemComposable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val callback: Function<*>,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val onClick = callback as Function1<*, *>
                val recordsByRoom = second as Map<*, *>
                val prefs = third as HomePrefs
                val roomId = first as String
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipBit, notSkipped)) {
                    // id and roomId are the same first value cast twice, so both record lookups
                    // hit the same map entry.
                    val id = first as String
                    val last = recordsByRoom[id] as ChatRecord?
                    val lastMessage = last?.content ?: "打个招呼吧"
                    val lastRecord = recordsByRoom[roomId] as ChatRecord?
                    val lastTime = lastRecord?.time ?: "—"
                    val pinned = prefs.pinned
                    val unread = prefs.unread
                    val unreadCount = prefs.unreadCount
                    // The row's click callback is a RoomCallback with kind 3, kept in the composer
                    // and rebuilt only when onClick or the room id is reported changed or the slot
                    // is empty. The or operator evaluates both checks every time.
                    val invalid = composerImpl.changed(onClick) or composerImpl.changed(roomId)
                    var onRowClick = composerImpl.rememberedValue()
                    if (invalid || onRowClick === Slots.EMPTY) {
                        onRowClick = RoomCallback(onClick, roomId, 3)
                        composerImpl.updateRememberedValue(onRowClick)
                    }
                    // Pinned, unread and unreadCount are read from prefs on each execution, so the
                    // row shows the current HomePrefs values.
                    RoomListRow(id, lastMessage, lastTime, pinned, unread, unreadCount, onRowClick as Function0<*>, composer, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipBit, notSkipped)) {
                    // The container modifier is tagged with the layout id "Container" before the
                    // indicator drawing is added on top of it.
                    val tagged = LayoutIds.layoutId(EmptyModifier.INSTANCE, "Container")
                    // A bound reference to the state's value property is passed instead of the
                    // value itself, so IndicatorDraw reads the current value each time it invokes
                    // the reference.
                    val valueRef = (first as MutableState<*>)::value
                    val alignment = RefreshIndicators.alignment(second as RefreshState)
                    val insets = third as Insets
                    val threshold = RefreshDefaults.THRESHOLD
                    val drawn = DrawModifiers.drawWith(tagged, IndicatorDraw(valueRef, insets, alignment, 16))
                    val content = callback as (Any?, Any?) -> Any?
                    val boxPolicy = Boxes.measurePolicy(Alignments.topStart, true)
                    val keyHash = ComposeNodes.currentKeyHash(composer)
                    val locals = composerImpl.currentLocals()
                    val materialized = Modifiers.materialize(drawn, composer)
                    val factory = NodeOps.factory
                    // Emit the container node, then apply its measure policy, locals, key hash and modifier.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeNodes.update(boxPolicy, composer, NodeOps.setMeasurePolicy)
                    ComposeNodes.update(locals, composer, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodes.update(materialized, composer, NodeOps.setModifier)
                    // The content lambda is invoked with changed value 0 inside the container
                    // node, so its output becomes the container's children before end(true) closes
                    // it.
                    content.invoke(composer, 0)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
