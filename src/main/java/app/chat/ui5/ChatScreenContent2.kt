/*
 * Draws the chat screen as a composable function object. Inside a column it shows the header, then
 * a panel that animates in only while both expandedState and panelVisibleState are true. The
 * message list built by ChatListContent and the input bar follow. After them come a snackbar host
 * and, when showVoiceStatusState is true, a voice status view. Callbacks handed to the children
 * are stored through the composer and reused across calls. Most are built once, while the list
 * content and the send action are rebuilt when the inputs they capture change. The MutableState
 * fields are read here to decide what to draw, so each call reflects their current values.
 */
package app.chat.ui5

import l.*
import android.graphics.Bitmap
import com.misatia.chat.data.CompanionPresence
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.ui3.ChatListContent
import app.chat.coroutines2.d6_2
import app.chat.coroutines2.q5_2
import x0.*
import u.*

class ChatScreenContent2(
    val snackbarHostState: d6_2,
    val userText: String,
    val isOptionEnabled: Boolean,
    val onOptionToggle: () -> Unit,
    val isSecondaryOptionEnabled: Boolean,
    val aiProvider: String,
    val onNavigate: () -> Unit,
    val onOpenSettings: () -> Unit,
    val onClear: () -> Unit,
    val onRetry: () -> Unit,
    val listState: w.s_2,
    val messages: List<*>,
    val avatar: Bitmap?,
    val selectedItemState: MutableState<*>,
    val onCopyMessage: (Any?) -> Unit,
    val onDeleteMessage: (Any?) -> Unit,
    val onEditMessage: (Any?) -> Unit,
    val onSpeakMessage: (Any?) -> Unit,
    val onShareMessage: (Any?) -> Unit,
    val onLoadMore: () -> Unit,
    val onSend: Function4<Any?, Any?, Any?, Any?, Unit>,
    val onAttach: Function4<Any?, Any?, Any?, Any?, Unit>,
    val expandedState: MutableState<Boolean>,
    val panelVisibleState: MutableState<Boolean>,
    val presence: CompanionPresence,
    val quotedMessageState: MutableState<ChatMessage?>,
    val inputTextState: MutableState<String>,
    val showVoiceStatusState: MutableState<Boolean>,
    val recordingState: MutableState<Boolean>,
    val voiceLevelState: MutableState<Int>,
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // changed is false only when the low two bits of p2 are exactly 2. For example, p2 = 2
        // gives false, while p2 = 0 or 3 gives true.
        val changed = (p2 and 3) != 2
        val composerImpl = p1 as x0.g0_2
        // The whole screen is emitted only when V returns true for the low bit of p2 and changed;
        // otherwise the else branch calls only Y and nothing below is drawn.
        if (composerImpl.V(p2 and 1, changed)) {
            // Column node: measure policy, locals, key hash and modifier are applied to the new node
            val columnModifier = u.b1_2.c
            val measurePolicy = u.s_2.a(u.i_2.c, o1.b_2.t, p1, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = o1.a_2.c(columnModifier, p1)
            val nodeFactory = o2.e_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            x0.r_2.G(measurePolicy, p1, o2.e_2.e)
            x0.r_2.G(localMap, p1, o2.e_2.d)
            x0.r_2.w(p1, compositeKeyHash, o2.e_2.f)
            x0.r_2.C(p1, o2.e_2.g)
            x0.r_2.G(materialized, p1, o2.e_2.c)

            // isStudentChat is true only for the exact provider string "demo_user", and it goes to
            // the header as its fifth argument.
            val isStudentChat = aiProvider == "demo_user"
            val isExpand = expandedState.value
            val isPanelVisible = panelVisibleState.value
            // The panel toggle is created only when the stored value is Composer.Empty. No input
            // is compared for change, so the same StateUpdater over panelVisibleState is reused on
            // every later call.
            var togglePanel = composerImpl.Q()
            if (togglePanel === Composer.Empty) {
                togglePanel = app.memory.ui.StateUpdater(21, panelVisibleState)
                composerImpl.o0(togglePanel)
            }

            showChatHeader(
                userText,
                isOptionEnabled,
                onOptionToggle,
                isSecondaryOptionEnabled,
                isStudentChat,
                onNavigate,
                onOpenSettings,
                onClear,
                onRetry,
                isExpand,
                isPanelVisible,
                togglePanel as () -> Unit,
                p1,
                0
            )

            // Both flags must be true. Expanded with the panel hidden, or the panel visible while
            // collapsed, keeps the panel out of view.
            val showPanel = expandedState.value && panelVisibleState.value
            // Each transition joins two parts with a; the second part differs between showing
            // (160) and hiding (120), so the two animations are not mirror images.
            val enterTransition = l.t0_2.c(m.d_2.t(220, 6, null), 12).a(l.t0_2.d(m.d_2.t(160, 6, null), 2))
            val exitTransition = l.t0_2.j(m.d_2.t(220, 6, null), 12).a(l.t0_2.e(m.d_2.t(120, 6, null), 2))

            // The panel content is ChatContentLambda kind 0 over userText, presence and
            // panelVisibleState, wrapped with a fixed integer key.
            l.d0_2.d(
                showPanel,
                u.b1_2.d(o1.n_2.a, 1.0F),
                enterTransition,
                exitTransition,
                null,
                i1.m_2.d(2027399817, ChatContentLambda(userText, presence, panelVisibleState, 0), p1),
                p1,
                1573254,
                16
            )

            if (!(1.0F > 0.0F)) {
                v.a_2.a("invalid weight; must be greater than zero")
            }
            val messagesList = u.c_2.s(
                u.b1_2.d(u.i0_2(1.0F, true), 1.0F),
                14F,
                0.0F,
                2
            )
            val verticalPadding = 10F
            // The list gets 10 of padding above and below its content, with no horizontal padding
            // here; items are arranged with 8 between them.
            val contentPadding = u.c_2.c(0.0F, verticalPadding, 0.0F, verticalPadding, 5)
            val verticalArrangement = u.i_2.g(8F)

            // Boolean or does not short-circuit, so all eleven inputs are checked on every pass.
            // If any of them changed, or nothing is stored yet, a new ChatListContent is built and
            // stored.
            val listInvalid = composerImpl.h(messages) or
                composerImpl.f(userText) or
                composerImpl.h(avatar) or
                composerImpl.f(selectedItemState) or
                composerImpl.f(onCopyMessage) or
                composerImpl.f(onDeleteMessage) or
                composerImpl.f(onEditMessage) or
                composerImpl.f(onSpeakMessage) or
                composerImpl.f(onShareMessage) or
                composerImpl.f(onRetry) or
                composerImpl.f(onLoadMore)
            var listContent = composerImpl.Q()
            if (listInvalid || listContent === Composer.Empty) {
                listContent = ChatListContent(
                    messages,
                    userText,
                    avatar,
                    onCopyMessage,
                    onDeleteMessage,
                    onEditMessage,
                    onSpeakMessage,
                    onShareMessage,
                    onRetry,
                    onLoadMore,
                    selectedItemState,
                    quotedMessageState
                )
                composerImpl.o0(listContent)
            }

            u7.a_2.a(
                messagesList,
                listState,
                contentPadding,
                true,
                verticalArrangement,
                null,
                null,
                false,
                null,
                listContent as (Any?) -> Unit,
                p1,
                28032,
                480
            )

            // onTextChange, clearQuote, onVoiceStatusChange and onRecordingChange are each created
            // once and never rebuilt, since none of their inputs is compared.
            val inputText = inputTextState.value
            var onTextChange = composerImpl.Q()
            if (onTextChange === Composer.Empty) {
                onTextChange = app.memory.ui.StateUpdater2(17, inputTextState)
                composerImpl.o0(onTextChange)
            }
            // sendAction captures onSend, so it is rebuilt whenever onSend differs from the last
            // call; the input and quote states it also captures are not compared.
            val sendChanged = composerImpl.f(onSend)
            var sendAction = composerImpl.Q()
            if (sendChanged || sendAction === Composer.Empty) {
                // Kind 1 of ChatContentLambda wraps onSend together with the input text and quoted
                // message states.
                sendAction = ChatContentLambda(onSend, inputTextState, quotedMessageState, 1)
                composerImpl.o0(sendAction)
            }
            val quotedMessage = quotedMessageState.value
            var clearQuote = composerImpl.Q()
            if (clearQuote === Composer.Empty) {
                clearQuote = app.memory.ui.StateUpdater(22, quotedMessageState)
                composerImpl.o0(clearQuote)
            }
            var onVoiceStatusChange = composerImpl.Q()
            if (onVoiceStatusChange === Composer.Empty) {
                onVoiceStatusChange = app.memory.ui.StateUpdater2(18, showVoiceStatusState)
                composerImpl.o0(onVoiceStatusChange)
            }
            val isRecording = recordingState.value
            var onRecordingChange = composerImpl.Q()
            if (onRecordingChange === Composer.Empty) {
                onRecordingChange = app.memory.ui.StateUpdater2(19, recordingState)
                composerImpl.o0(onRecordingChange)
            }

            showInputBar(
                userText,
                inputText,
                onTextChange as (Any?) -> Unit,
                sendAction as Function3<Any?, Any?, Any?, Any?>,
                quotedMessage,
                clearQuote as () -> Unit,
                onAttach,
                onVoiceStatusChange as (Any?) -> Unit,
                isRecording,
                onRecordingChange as (Any?) -> Unit,
                p1,
                818086272,
                0
            )
            composerImpl.q(true)

            val bottomCenter = o1.b_2.o
            // The snackbar modifier starts from bottomCenter alignment and adds 176 through
            // u.c_2.t, offsetting the host from the bottom edge.
            val snackbarModifier = u.c_2.t(u.c_2.m(u.r_2.a.a(bottomCenter)), 0.0F, 0.0F, 0.0F, 176F, 7)

            q5_2.h(
                snackbarHostState,
                snackbarModifier,
                null,
                p1,
                6
            )

            // Each branch passes its own fixed key to e0. The voice status view is drawn only
            // while showVoiceStatusState is true, using the current level and recording flag.
            if (showVoiceStatusState.value) {
                composerImpl.e0(458776818)
                showVoiceStatus(
                    voiceLevelState.value,
                    recordingState.value,
                    p1,
                    0,
                    0
                )
            } else {
                composerImpl.e0(442841671)
            }
            composerImpl.q(false)
        } else {
            composerImpl.Y()
        }
    }
}
