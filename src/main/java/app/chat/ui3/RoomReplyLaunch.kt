package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AiRoom
import com.misatia.chat.defaultAuthorName
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The time a room message shows, as the one-to-one chat stamps its messages ("HH:mm"). */
fun MainActivity.currentSessionTag(): String = MainActivity.defaultAuthorName()

/**
 * The room reply coroutine in the launch form that TranscriptCallback and RoomSendAction hand to
 * j8.w_2.t: runs roomReplyCoroutine with the sent text (and the voice message's audio path and
 * duration; empty and 0 for typed text), the room, the busy flag and the agents.
 */
@Suppress("UNCHECKED_CAST")
class RoomReplyCoroutine(
    val context: Context,
    val text: String,
    val activity: MainActivity,
    val audioPath: String,
    val durationMs: Long,
    val roomState: State<*>,
    val busy: MutableState<*>,
    val agentsState: MutableState<*>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend {
            (scope as CoroutineScope).roomReplyCoroutine(
                context, text, activity, audioPath, durationMs, roomState as State<AiRoom?>,
                busy as MutableState<Boolean>, agentsState as MutableState<List<AddedAgent>>,
            )
        }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/**
 * The group chat's onSend, as app.chat.ui3.ChatUiLambda's variant 0 has it: non-blank text while
 * no reply runs starts the room reply coroutine. Kept apart because ChatUiLambda can't compile
 * (its variant 1 reads foundation's private Box placement members).
 */
class RoomSendAction(
    val scope: CoroutineScope,
    val busy: MutableState<*>,
    val context: Context,
    val activity: MainActivity,
    val roomState: State<*>,
    val agentsState: MutableState<*>,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val text = arg as String
        if (text.isNotBlank() && busy.value != true) {
            j8.w_2.t(scope, null, RoomReplyCoroutine(context, text, activity, "", 0L, roomState, busy, agentsState), 3)
        }
    }
}
