/*
 * Acts as the pointer-input handler for the voice control and runs a fresh VoiceStartFlow for each
 * gesture. It passes through every callback and state it was built with unchanged. The upward drag
 * threshold is 80 dp, converted to pixels with the given density each time the handler is invoked.
 */
@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package app.chat.ui5

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.chat.coroutines2.ChatScrollState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class VoiceTouchHandler(
    private val density: Density,
    private val onSpeakingChanged: (Boolean) -> Unit,
    private val context: Context,
    private val permissionLauncherHolder: Ref.ObjectRef<ActivityResultLauncher<String>?>,
    private val onListeningStarted: (Boolean) -> Unit,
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
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // For example, at density 2.75 the threshold is 80 * 2.75 = 220 px.
        val threshold = with(this@VoiceTouchHandler.density) { 80.dp.toPx() }
        // awaitEachGesture waits for all pointers to be up before starting the next gesture. A new
        // VoiceStartFlow each time means its tracking state starts at zero for every press.
        awaitEachGesture {
            VoiceStartFlow(
                threshold = threshold,
                onSpeakingChangedFn = onSpeakingChanged,
                context = context,
                permissionLauncherHolder = permissionLauncherHolder,
                onListeningStartedFn = onListeningStarted,
                uiScope = uiScope,
                isListening = isListening,
                statusText = statusText,
                peakLevel = peakLevel,
                barLevel = barLevel,
                resultText = resultText,
                themeColors = themeColors,
                onError = onError,
                transcript = transcript,
                errorState = errorState,
            ).run(this)
        }
    }
}
