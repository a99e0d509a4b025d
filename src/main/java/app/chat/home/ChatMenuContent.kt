/*
 * Builds the swipe menu around one room row: three swipe actions for pin, read state and delete,
 * wrapped around the row that RoomListItemComposable kind 0 draws. Each action's callback is a
 * RoomCallback cached in the composer and rebuilt only when its handler or the room id is reported
 * changed.
 */
package app.chat.home

import app.ui.recompose.*
import animation.VisibilityScope
import app.audio.SwipeAction
import app.audio.SwipeableList
import app.ui.recompose.Composer
import app.ui.recompose.ComposerImpl
import app.ui.recompose.Slots
import com.misatia.chat.data.HomePrefs
import graphics.Colors
import lambdas.ComposableLambdas

/**
 * Swipe menu shown for a room: pin, read state and delete actions around the room row.
 */
class ChatMenuContent(
    val prefs: HomePrefs,
    val onPin: Function1<*, *>,
    val id: String,
    val onToggleRead: Function1<*, *>,
    val onDelete: Function1<*, *>,
    val value: Map<*, *>,
    val onClick: Function1<*, *>,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as VisibilityScope
        val composer = composerArg as Composer
        (changedArg as Number).toInt()
        // The label flips on prefs.pinned, so the same action reads as pin or unpin depending on
        // the room's current state; the read label below flips on prefs.unread in the same way.
        val pinLabel = if (prefs.pinned) "取消置顶" else "置顶"
        val pinColor = Colors.argb(4286219412L)
        val composerImpl = composer as ComposerImpl
        val pinChanged = composerImpl.changed(onPin)
        // The or operator on Boolean does not short-circuit, so both changed() checks run on every
        // call even when the first already reports a change; the read and delete actions follow
        // the same pattern.
        val pinInvalid = composerImpl.changed(id) or pinChanged
        var pinAction = composerImpl.rememberedValue()
        val empty = Slots.EMPTY
        // The callback is rebuilt when either input changed or the slot still holds Slots.EMPTY,
        // as on first composition; otherwise the cached RoomCallback is reused.
        if (pinInvalid || pinAction === empty) {
            pinAction = RoomCallback(onPin, id, 0)
            composerImpl.updateRememberedValue(pinAction)
        }
        val pin = SwipeAction(pinLabel, pinColor, pinAction as Function0<*>)
        val readLabel = if (prefs.unread) "标为已读" else "标为未读"
        val readColor = Colors.argb(4294942474L)
        val readInvalid = composerImpl.changed(onToggleRead) or composerImpl.changed(id)
        var readAction = composerImpl.rememberedValue()
        if (readInvalid || readAction === empty) {
            readAction = RoomCallback(onToggleRead, id, 1)
            composerImpl.updateRememberedValue(readAction)
        }
        val read = SwipeAction(readLabel, readColor, readAction as Function0<*>)
        val deleteColor = Colors.argb(4294916912L)
        val deleteInvalid = composerImpl.changed(onDelete) or composerImpl.changed(id)
        var deleteAction = composerImpl.rememberedValue()
        if (deleteInvalid || deleteAction === empty) {
            deleteAction = RoomCallback(onDelete, id, 2)
            composerImpl.updateRememberedValue(deleteAction)
        }
        val actions = listOf(pin, read, SwipeAction("删除", deleteColor, deleteAction as Function0<*>))
        // The row content gets the same id, record map and prefs and forwards onClick, so tapping
        // the row and swiping it act on the same room.
        SwipeableList(
            actions,
            ComposableLambdas.create(1291240636, RoomListItemComposable(id, value, prefs, onClick, 0), composer),
            composer,
            48,
        )
        return Unit
    }
}
