/*
 * Runs one of three suspend jobs chosen by mode, and casts the three untyped constructor arguments
 * differently for each mode. Mode 0 refreshes moments and schedules daily posts. Mode 1 applies a
 * result to a VoiceRecordingController. Any other mode runs a SuspendTask under a timeout and then
 * may dismiss a tooltip.
 */
package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AgentMomentsEngine
import com.misatia.chat.data.MomentsStore
import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import app.chat.coroutines.ChatSuspendLambda
import app.chat.coroutines.ChatTarget
import app.chat.gesture.ControllerRef
import app.chat.gesture.UiDispatch
import app.chat.ui2.SuspendTask
import app.chat.ui5.VoiceRecordingController
import kotlinx.coroutines.withTimeout

class MomentsRefreshTask(
    private val mode: Int,
    private val subject: Any?,
    private val value: Any?,
    private val extra: Any?
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                // If the arguments do not match the mode, these casts throw ClassCastException.
                val context = subject as Context
                val uState = value as MutableState<AccountState>
                val posts = extra as MutableState<List<Any>>
                // With a blank token the refresh is skipped, but posts are still scheduled.
                if (!uState.value.token.isBlank()) {
                    // A failed refresh does not stop the daily posts from being scheduled
                    runCatching { MomentsStore.refresh(context, uState.value.token) }
                }
                AgentMomentsEngine.scheduleDailyPosts(context, posts.value)
            }
            1 -> {
                val recorder = subject as VoiceRecordingController
                val result = value
                val hud = extra as Any?
                recorder.resultState.value = result
                UiDispatch.execute(
                    ControllerRef(recorder, 3),
                    ChatSuspendLambda(hud, recorder, null, 22, false)
                )
                // The result state and the dispatch happen before the filter. A rejected result
                // therefore still changes resultState, while jobState and the last input stay as
                // they were.
                val ok = recorder.filter.invoke(result)
                if (ok) {
                    val edge = recorder.anchorsState.offsetFor(result)
                    recorder.dragCallback.moveTo(edge, recorder.anchor.floatValue)
                    recorder.jobState.value = result
                    recorder.setLastInputState(result)
                }
            }
            else -> {
                val inputLock = subject as TooltipState
                val defaultChat = value as ChatTarget
                val loadMode = extra as MutatePriority?
                try {
                    // If the task runs past 1500 ms, it is cancelled with a timeout exception. The
                    // finally block runs in both cases.
                    withTimeout(1500L, SuspendTask(defaultChat, null, 15))
                } finally {
                    // A null loadMode is not PreventUserInput, so the tooltip is dismissed in that
                    // case too.
                    if (loadMode != MutatePriority.PreventUserInput) {
                        inputLock.dismiss()
                    }
                }
            }
        }
    }
}
