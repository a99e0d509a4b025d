/*
 * Runs one press-and-hold gesture on the voice control. On press it either starts recording or
 * asks for RECORD_AUDIO permission. It then follows the pressed pointer, reporting each time the
 * finger crosses the upward drag threshold. On release, or when the gesture coroutine ends early,
 * the finally block always clears the speaking flag. It then cancels the voice input if the finger
 * was last above the threshold, and stops it otherwise. The shared MutableStates are handed to
 * VoiceRecordLambda, cancelVoiceInput and stopVoiceInput, which all read and write the same
 * listening, status, level, text and job state.
 */
@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package app.chat.ui5

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.core.content.ContextCompat
import app.chat.coroutines2.ChatScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class VoiceStartFlow(
    private val threshold: Float,
    private val onSpeakingChangedFn: (Boolean) -> Unit,
    private val context: Context,
    private val permissionLauncherHolder: Ref.ObjectRef<ActivityResultLauncher<String>?>,
    private val onListeningStartedFn: (Boolean) -> Unit,
    private val uiScope: CoroutineScope,
    private val isListening: MutableState<Boolean>,
    private val statusText: MutableState<String>,
    private val peakLevel: MutableState<Float>,
    private val barLevel: MutableState<Float>,
    private val resultText: MutableState<String>,
    private val themeColors: ChatScrollState,
    private val onError: (MutableState<String>) -> Unit,
    private val transcript: MutableState<String>,
    private val errorState: MutableState<Any?>,
) {
    /**
     * Must be called inside a gesture scope, once per gesture, since it begins by waiting for the
     * first down event.
     */
    suspend fun run(scope: AwaitPointerEventScope) {
        val down = scope.awaitFirstDown()
        // When already listening, no new recording is started, but the pointer is still tracked
        // and release still ends with stop or cancel.
        if (!isListening.value) {
            val said = ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO")
            if (said != PackageManager.PERMISSION_GRANTED) {
                statusText.value = "等待麦克风权限…"
                // With a null launcher no request is made; the gesture is still tracked until
                // release.
                permissionLauncherHolder.element?.launch("android.permission.RECORD_AUDIO")
            } else {
                isListening.value = true
                statusText.value = "正在准备语音…"
                onListeningStartedFn(true)
                // The recording coroutine's Job is kept in errorState, which is also passed to the
                // stop and cancel calls.
                errorState.value = uiScope.launch {
                    VoiceRecordLambda(
                        context,
                        onListeningStartedFn,
                        uiScope,
                        peakLevel,
                        barLevel,
                        statusText,
                        isListening,
                        resultText,
                        themeColors,
                        onError,
                        transcript,
                        errorState,
                    ).run()
                }
            }
        }
        // Set to 1 while the finger is past the threshold and 0 otherwise.
        var lastSpeaking = 0
        // Follow the pressed pointer until release; dragging up past the threshold flips the flag.
        try {
            while (true) {
                val event = scope.awaitPointerEvent(PointerEventPass.Main)
                val change = event.changes.firstOrNull { it.id == down.id }
                // The loop ends when the original pointer disappears from the event or is lifted.
                if (change == null || !change.pressed) break
                // Screen y grows downward, so moving up gives a positive delta; with a 220 px
                // threshold, a press at y = 900 now at y = 650 gives 250 and counts as past the
                // threshold.
                val delta = down.position.y - change.position.y
                val speaking = if (delta > threshold) 1 else 0
                // Only transitions are reported, not every move event.
                if (speaking != lastSpeaking) {
                    onSpeakingChangedFn(speaking == 1)
                    lastSpeaking = speaking
                }
                // Consuming the change keeps other handlers from acting on the same drag.
                change.consume()
            }
        } finally {
            // The finally block also runs when the coroutine is cancelled, so the speaking flag is
            // cleared in every case.
            onSpeakingChangedFn(false)
            if (lastSpeaking == 1) {
                cancelVoiceInput(
                    onListeningStartedFn,
                    isListening,
                    resultText,
                    statusText,
                    peakLevel,
                    errorState,
                )
            } else {
                stopVoiceInput(
                    onListeningStartedFn,
                    isListening,
                    peakLevel,
                    resultText,
                    statusText,
                    errorState,
                )
            }
        }
    }
}
