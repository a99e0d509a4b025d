/*
 * Lays out one chat message in an outer layout node, then branches on its role: MemberRole.USER
 * gets a UserMessageBubble, any other role an AssistantMessageBubble, each followed by a
 * MessageActionMenu whose expanded flag is the Boolean in expandedState. Every menu callback is an
 * action object capturing expandedState, usually with the message and a caller callback. The value
 * from Q is reused unless it is the marker x0.j_2.a or a tracked input changed; then a new one
 * goes to o0. Voice entries need a VOICE message whose audio file exists. Each e0 group closes
 * with q(false) and each h0 node with q(true) on every path.
 */
package app.chat.ui5

import android.content.Context
import android.graphics.Bitmap
import app.chat.actions.StateActions
import app.chat.media.VoiceFileAction
import java.io.File
import x0.*
import j7.*
import u.*

/** Animated panel content: a user or assistant message bubble followed by its action menu. */
class ChatSessionPanel(
    val session: ChatSession,
    val bitmap: Bitmap,
    val onDismiss: x7.a_2,
    val onSelect: x7.c_2,
    val listState: p2.e1_2,
    val onPlayVoice: x7.c_2,
    val onRename: x7.c_2,
    val onDelete: x7.c_2,
    val context: Context,
    val expandedState: x0.z0_2<Any?>,
    val title: String,
    val showTitle: Boolean,
    val leadingContent: x7.a_2,
    val trailingContent: x7.a_2,
    val onEdit: x7.c_2,
) : x7.f_2 {

    // The integer arguments are compose group keys and changed/default flags.
    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as x0.k_2
        val fillModifier = u.b1_2.d(o1.n_2.a, 1.0f)
        val alignment = o1.b_2.b
        val measurePolicy = u.o_2.d(alignment, false)
        val composerImpl = composer as x0.g0_2
        // Long.hashCode folds T to an Int by XOR of its high and low 32 bits; for example T =
        // 0x100000002 gives 1 xor 2 = 3.
        val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val localMap = composerImpl.l()
        val materializedModifier = o1.a_2.c(fillModifier, composer)
        val nodeFactory = o2.e_2.b
        // A node is opened with h0; when S is true k receives nodeFactory, otherwise r0 is called,
        // and the setters below are applied in both cases.
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        // These five setter constants are read once here and reused for the inner bubble node in
        // both role branches.
        val setMeasurePolicy = o2.e_2.e
        x0.r_2.G(measurePolicy, composer, setMeasurePolicy)
        val setLocalMap = o2.e_2.d
        x0.r_2.G(localMap, composer, setLocalMap)
        val setCompositeKeyHash = o2.e_2.f
        x0.r_2.w(composer, compositeKeyHash, setCompositeKeyHash)
        val onAttach = o2.e_2.g
        x0.r_2.C(composer, onAttach)
        val setModifier = o2.e_2.c
        x0.r_2.G(materializedModifier, composer, setModifier)
        val message = session
        val role = message.role
        val type = message.type
        val filePath = message.audioPath
        // Every cached action below is compared by identity with this marker; a match, or a
        // reported input change, builds a new action.
        val empty = x0.j_2.a
        // Stays null unless a voice branch assigns it: a VoiceFileAction for user messages, the
        // play callback for other roles.
        var extraAction: x7.a_2? = null
        val boxScope = u.r_2.a
        // Only MemberRole.USER takes this branch; every other role value uses the assistant
        // layout.
        if (role == MemberRole.USER) {
            composerImpl.e0(1955163920)
            // The user bubble is placed inside the outer box with o1.b_2.j, whereas the assistant
            // bubble uses the outer alignment o1.b_2.b.
            val bubbleModifier = u.b1_2.v(boxScope.a(o1.b_2.j))
            val bubblePolicy = u.o_2.d(alignment, false)
            val bubbleKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val bubbleLocalMap = composerImpl.l()
            val bubbleMaterialized = o1.a_2.c(bubbleModifier, composer)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            x0.r_2.G(bubblePolicy, composer, setMeasurePolicy)
            x0.r_2.G(bubbleLocalMap, composer, setLocalMap)
            a1.b_2.x(bubbleKeyHash, composer, setCompositeKeyHash, composer, onAttach)
            x0.r_2.G(bubbleMaterialized, composer, setModifier)
            // Checked against the marker only, with no input test, so this MenuStateAction with
            // code 5 keeps the expandedState it first captured.
            var toggleRemembered = composerImpl.Q()
            if (toggleRemembered === empty) {
                toggleRemembered = MenuStateAction(5, expandedState)
                composerImpl.o0(toggleRemembered)
            }
            val onToggleMenu = toggleRemembered as x7.a_2
            UserMessageBubble(message, bitmap, onToggleMenu, onDismiss, composer, 384)
            // expandedState must hold a non-null Boolean here; any other value makes this cast
            // throw.
            val expanded = expandedState.value as Boolean
            var dismissRemembered = composerImpl.Q()
            if (dismissRemembered === empty) {
                dismissRemembered = MenuStateAction(6, expandedState)
                composerImpl.o0(dismissRemembered)
            }
            val onDismissMenu = dismissRemembered as x7.a_2
            // The non-short-circuit or makes both f calls run on every pass, even when onSelect
            // already reported a change.
            val selectChanged = composerImpl.f(onSelect) or composerImpl.f(message)
            var selectRemembered = composerImpl.Q()
            if (selectChanged || selectRemembered === empty) {
                // Callback codes differ per branch: here select 0, list 0, play 1, rename 2,
                // delete 3; the assistant branch uses select 4, list 1, play 5, delete 6.
                selectRemembered = MessageCallbackAction(onSelect, message, expandedState, 0)
                composerImpl.o0(selectRemembered)
            }
            val selectAction = selectRemembered as x7.a_2
            val listChanged = composerImpl.h(listState) or composerImpl.f(message)
            var listRemembered = composerImpl.Q()
            if (listChanged || listRemembered === empty) {
                listRemembered = MessageHandleAction(listState, message, expandedState, 0)
                composerImpl.o0(listRemembered)
            }
            val listAction = listRemembered as x7.a_2
            val playAction: x7.a_2?
            if (type == MessageType.VOICE && filePath != null && !g8.m_2.d1(filePath)) {
                if (File(filePath).exists()) {
                    composerImpl.e0(849757131)
                    val playChanged = composerImpl.f(onPlayVoice) or composerImpl.f(message)
                    var playRemembered = composerImpl.Q()
                    if (playChanged || playRemembered === empty) {
                        playRemembered = MessageCallbackAction(onPlayVoice, message, expandedState, 1)
                        composerImpl.o0(playRemembered)
                    }
                    playAction = playRemembered as x7.a_2
                    composerImpl.q(false)
                } else {
                    composerImpl.e0(849950416)
                    composerImpl.q(false)
                    playAction = null
                }
            } else {
                composerImpl.e0(849950416)
                composerImpl.q(false)
                playAction = null
            }
            val renameChanged = composerImpl.f(onRename) or composerImpl.f(message)
            var renameRemembered = composerImpl.Q()
            if (renameChanged || renameRemembered === empty) {
                renameRemembered = MessageCallbackAction(onRename, message, expandedState, 2)
                composerImpl.o0(renameRemembered)
            }
            val renameAction = renameRemembered as x7.a_2
            val deleteChanged = composerImpl.f(onDelete) or composerImpl.f(message)
            var deleteRemembered = composerImpl.Q()
            if (deleteChanged || deleteRemembered === empty) {
                deleteRemembered = MessageCallbackAction(onDelete, message, expandedState, 3)
                composerImpl.o0(deleteRemembered)
            }
            val deleteAction = deleteRemembered as x7.a_2
            // Repeats the play test, calling File.exists again, so the VoiceFileAction with code 3
            // is built only for a playable voice message; it is rebuilt when h reports context or
            // f reports message changed.
            if (type == MessageType.VOICE && filePath != null && !g8.m_2.d1(filePath) && File(filePath).exists()) {
                composerImpl.e0(850603803)
                val contextChanged = composerImpl.h(context) or composerImpl.f(message)
                var voiceRemembered = composerImpl.Q()
                if (contextChanged || voiceRemembered === empty) {
                    voiceRemembered = VoiceFileAction(context, message, expandedState, 3)
                    composerImpl.o0(voiceRemembered)
                }
                extraAction = voiceRemembered as x7.a_2
                composerImpl.q(false)
            } else {
                composerImpl.e0(850812464)
                composerImpl.q(false)
            }
            // The second argument is true for the user layout; the rename slot and extraAction are
            // filled here, while the ninth position is null.
            MessageActionMenu(
                expanded, true, onDismissMenu, selectAction, listAction, playAction, renameAction, deleteAction,
                null, extraAction, composer, 100663728
            )
            // Closes the bubble node opened with h0, then the group opened by e0(1955163920).
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            composerImpl.e0(1957406212)
            // Assistant bubbles use the outer alignment instead of o1.b_2.j.
            val bubbleModifier = u.b1_2.v(boxScope.a(alignment))
            val bubblePolicy = u.o_2.d(alignment, false)
            val bubbleKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val bubbleLocalMap = composerImpl.l()
            val bubbleMaterialized = o1.a_2.c(bubbleModifier, composer)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            x0.r_2.G(bubblePolicy, composer, setMeasurePolicy)
            x0.r_2.G(bubbleLocalMap, composer, setLocalMap)
            a1.b_2.x(bubbleKeyHash, composer, setCompositeKeyHash, composer, onAttach)
            x0.r_2.G(bubbleMaterialized, composer, setModifier)
            var toggleRemembered = composerImpl.Q()
            if (toggleRemembered === empty) {
                // The assistant toggle is a StateActions with code 29 rather than a
                // MenuStateAction, also cached only on the marker.
                toggleRemembered = StateActions(29, expandedState)
                composerImpl.o0(toggleRemembered)
            }
            val onToggleMenu = toggleRemembered as x7.a_2
            // bitmap and onDismiss go only to the user bubble; this call gets the title, the two
            // content slots and onEdit.
            AssistantMessageBubble(
                message, title, showTitle, onToggleMenu, leadingContent, trailingContent, onEdit, composer, 3072
            )
            val expanded = expandedState.value as Boolean
            var dismissRemembered = composerImpl.Q()
            if (dismissRemembered === empty) {
                dismissRemembered = MenuStateAction(0, expandedState)
                composerImpl.o0(dismissRemembered)
            }
            val onDismissMenu = dismissRemembered as x7.a_2
            val selectChanged = composerImpl.f(onSelect) or composerImpl.f(message)
            var selectRemembered = composerImpl.Q()
            if (selectChanged || selectRemembered === empty) {
                selectRemembered = MessageCallbackAction(onSelect, message, expandedState, 4)
                composerImpl.o0(selectRemembered)
            }
            val selectAction = selectRemembered as x7.a_2
            val listChanged = composerImpl.h(listState) or composerImpl.f(message)
            var listRemembered = composerImpl.Q()
            if (listChanged || listRemembered === empty) {
                listRemembered = MessageHandleAction(listState, message, expandedState, 1)
                composerImpl.o0(listRemembered)
            }
            val listAction = listRemembered as x7.a_2
            // Here the play callback, code 5, is stored in extraAction and sent in the menu slot
            // that takes playAction in the user branch; no VoiceFileAction is built for these
            // roles.
            if (type == MessageType.VOICE && (filePath != null && !g8.m_2.d1(filePath) && File(filePath).exists())) {
                composerImpl.e0(1247424468)
                val playChanged = composerImpl.f(onPlayVoice) or composerImpl.f(message)
                var playRemembered = composerImpl.Q()
                if (playChanged || playRemembered === empty) {
                    playRemembered = MessageCallbackAction(onPlayVoice, message, expandedState, 5)
                    composerImpl.o0(playRemembered)
                }
                extraAction = playRemembered as x7.a_2
                composerImpl.q(false)
            } else {
                composerImpl.e0(1247617753)
                composerImpl.q(false)
            }
            val deleteChanged = composerImpl.f(onDelete) or composerImpl.f(message)
            var deleteRemembered = composerImpl.Q()
            if (deleteChanged || deleteRemembered === empty) {
                deleteRemembered = MessageCallbackAction(onDelete, message, expandedState, 6)
                composerImpl.o0(deleteRemembered)
            }
            // Compared with the user call: false for the second argument, null where rename goes,
            // and trailingContent in the ninth position with no trailing extra action.
            MessageActionMenu(
                expanded, false, onDismissMenu, selectAction, listAction, extraAction, null,
                deleteRemembered as x7.a_2, trailingContent, null, composer, 806879664
            )
            composerImpl.q(true)
            composerImpl.q(false)
        }
        // Closes the outer node opened at the top; j7.e0_2.a is the value every invoke here
        // returns.
        composerImpl.q(true)
        return j7.e0_2.a
    }
}
