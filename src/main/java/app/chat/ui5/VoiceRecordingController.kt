/*
 * Receives the callbacks of a voice recording. onRecording shows a listening status, and
 * onFinished computes the duration, clears the recorder, level and recording flags, then launches
 * transcribeVoiceJob and stores the job in jobState. onError closes the speech service, clears the
 * same state and shows the error in a snackbar. The second constructor instead fills the fields
 * with anchored-drag state used by anchoredDrag, newOffsetForDelta, requireOffset and anchors.
 * Each method casts fields to the types one constructor stores, so recorder callbacks only work on
 * the first kind of instance and drag methods only on the second.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.chat.ui5

import android.content.Context
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.internal.AnchoredDragScope
import androidx.compose.material3.internal.DefaultDraggableAnchors
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.misatia.chat.data.LocalSpeechService
import com.misatia.chat.data.VoiceRecorderListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives the recorder callbacks for a voice message. When built from an initial value, the same
 * fields hold an anchored-drag state instead: the drag mutex, the current and settled values, the
 * offset, the last velocity, the drag target, the anchors and the drag scope.
 */
@Suppress("UNCHECKED_CAST")
class VoiceRecordingController : VoiceRecorderListener {
    /**
     * The first constructor sets this to the recording-change callback, which is invoked with
     * false. The second sets it to confirmValueChange, whose Boolean result decides whether a drag
     * target is accepted.
     */
    var callback: (Any?) -> Any?
    val startTimeState: Any
    val transcriptState: MutableState<*>
    val jobState: MutableState<*>
    val scope: Any
    val speechService: Any
    val snackbarHostState: Any
    val outputFile: Any
    val saveVoiceMessage: Any
    val context: Any
    /**
     * The second constructor leaves these four fields null, so isComplete is true only for an
     * instance built with the first constructor.
     */
    var statusState: Any? = null
    var recorderState: Any? = null
    var levelState: Any? = null
    var recordingState: Any? = null

    constructor(
        statusState: MutableState<String?>,
        onRecordingChange: (Any?) -> Any?,
        scope: CoroutineScope,
        speechService: LocalSpeechService,
        recorderState: MutableState<*>,
        levelState: MutableState<*>,
        recordingState: MutableState<*>,
        snackbarHostState: SnackbarHostState,
        outputFile: File,
        startTimeState: MutableState<Long>,
        saveVoiceMessage: (String, Long, String, String?) -> Unit,
        context: Context,
        transcriptState: MutableState<String?>,
        jobState: MutableState<*>
    ) {
        this.statusState = statusState
        callback = onRecordingChange
        this.scope = scope
        this.speechService = speechService
        this.recorderState = recorderState
        this.levelState = levelState
        this.recordingState = recordingState
        this.snackbarHostState = snackbarHostState
        this.outputFile = outputFile
        this.startTimeState = startTimeState
        this.saveVoiceMessage = saveVoiceMessage
        this.context = context
        this.transcriptState = transcriptState
        this.jobState = jobState
    }

    /**
     * The fields are reused as follows: startTimeState is the mutex, transcriptState the current
     * value, jobState the settled value, scope the target-or-current value, speechService the
     * offset, snackbarHostState the last velocity, outputFile the drag target, saveVoiceMessage
     * the anchors and context the drag scope.
     */
    constructor(initialValue: SheetValue, confirmValueChange: (Any?) -> Any?) {
        // This placeholder is replaced by confirmValueChange at the end of the constructor.
        callback = { true }
        startTimeState = MutatorMutex()
        transcriptState = mutableStateOf<Any?>(initialValue)
        jobState = mutableStateOf<Any?>(initialValue)
        // The lambda reads outputFile only when it is evaluated, after the constructor has
        // assigned it. It yields the drag target during a drag and the current value otherwise.
        scope = derivedStateOf { (this.outputFile as State<Any?>).value ?: transcriptState.value }
        // NaN marks an offset that has not been set yet. requireOffset throws on it, and
        // newOffsetForDelta treats it as 0.
        speechService = mutableFloatStateOf(Float.NaN)
        derivedStateOf(structuralEqualityPolicy()) {
            (this.outputFile as State<Any?>).value ?: jobState.value
        }
        snackbarHostState = mutableFloatStateOf(0.0f)
        outputFile = mutableStateOf<Any?>(null)
        saveVoiceMessage = mutableStateOf(DefaultDraggableAnchors(emptyList<Any?>(), FloatArray(0)))
        // Each dragTo call stores the new offset and the velocity into the two float states.
        context = object : AnchoredDragScope {
            override fun dragTo(newOffset: Float, lastKnownVelocity: Float) {
                (speechService as MutableFloatState).floatValue = newOffset
                (snackbarHostState as MutableFloatState).floatValue = lastKnownVelocity
            }
        }
        callback = confirmValueChange
    }

    /**
     * A target that is not an anchor key skips the mutex and the block: it is only confirmed and
     * stored. Otherwise the block runs under the mutex at the given priority, and the value
     * changes only if the callback approves the target.
     */
    suspend fun anchoredDrag(
        targetValue: Any?,
        dragPriority: MutatePriority,
        block: suspend (AnchoredDragScope, DefaultDraggableAnchors<Any?>, Any?) -> Unit
    ) {
        val dragTarget = outputFile as MutableState<Any?>
        if (anchors().keys.indexOf(targetValue) == -1) {
            if (callback(targetValue) as Boolean) {
                (jobState as MutableState<Any?>).value = targetValue
                setCurrentValue(targetValue)
            }
            return
        }
        try {
            (startTimeState as MutatorMutex).mutate(dragPriority) {
                dragTarget.value = targetValue
                block(context as AnchoredDragScope, anchors(), targetValue)
                if (callback(targetValue) as Boolean) {
                    (jobState as MutableState<Any?>).value = targetValue
                    setCurrentValue(targetValue)
                }
            }
        } finally {
            // The drag target is cleared even when the block throws or the mutation is cancelled
            // by a higher-priority drag, so the derived value falls back to the current value.
            dragTarget.value = null
        }
    }

    fun anchors(): DefaultDraggableAnchors<Any?> =
        (saveVoiceMessage as State<*>).value as DefaultDraggableAnchors<Any?>

    fun isComplete(): Boolean =
        statusState != null && recorderState != null && levelState != null && recordingState != null

    /**
     * For example, with the offset unset, delta 30 and anchors at 0 and 200, the result is 30,
     * while offset 180 and delta 50 clamp to 200. With no anchors both bounds are NaN, and
     * coerceIn then returns the target unclamped.
     */
    fun newOffsetForDelta(delta: Float): Float {
        val offset = speechService as MutableFloatState
        val target = (if (offset.floatValue.isNaN()) 0.0f else offset.floatValue) + delta
        val min = anchors().anchors.minOrNull() ?: Float.NaN
        val max = anchors().anchors.maxOrNull() ?: Float.NaN
        return target.coerceIn(min, max)
    }

    fun requireOffset(): Float {
        val offset = speechService as MutableFloatState
        if (offset.floatValue.isNaN()) {
            error("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")
        }
        return offset.floatValue
    }

    /**
     * In the drag mode, transcriptState holds the current value.
     */
    fun setCurrentValue(value: Any?) {
        (transcriptState as MutableState<Any?>).value = value
    }

    /**
     * A failure while closing the service is ignored so that the rest of the cleanup still runs.
     */
    override fun onError(exception: Exception) {
        val service = speechService as LocalSpeechService
        runCatching { service.close() }
        (recorderState as MutableState<Any?>).value = null
        resetRecordingState(levelState as MutableState<*>)
        setRecordingFlag(recordingState as MutableState<*>, false)
        (statusState as MutableState<Any?>).value = null
        callback(false)
        (scope as CoroutineScope).launch {
            (snackbarHostState as SnackbarHostState).showSnackbar(exception.message ?: exception.toString())
        }
    }

    override fun onFinished() {
        val status = statusState as MutableState<Any?>
        val file = outputFile as File
        val absolutePath = file.absolutePath
        val now = System.currentTimeMillis()
        // startTimeState holds the start time in milliseconds. The duration is at least 1, so a
        // recording that starts and finishes in the same millisecond gets a duration of 1.
        val elapsed = now - ((startTimeState as State<*>).value as Number).toLong()
        val durationMs = if (elapsed >= 1L) elapsed else 1L
        (recorderState as MutableState<Any?>).value = null
        resetRecordingState(levelState as MutableState<*>)
        setRecordingFlag(recordingState as MutableState<*>, false)
        callback(false)
        // Transcription starts only when the output file has a path and exists. In every other
        // case the status is simply cleared.
        if (!absolutePath.isBlank() && file.exists()) {
            status.value = "正在识别…"
            // transcribeVoiceJob clears the status itself when it finishes.
            val job = (scope as CoroutineScope).launch(
                block = transcribeVoiceJob(
                    saveVoiceMessage as (String, Long, String, String?) -> Unit,
                    absolutePath,
                    durationMs,
                    snackbarHostState as SnackbarHostState,
                    context as Context,
                    statusState as MutableState<String?>,
                    transcriptState as MutableState<String?>
                )
            )
            (jobState as MutableState<Any?>).value = job
            return
        }
        status.value = null
    }

    /**
     * Sets the status shown while the recorder is listening.
     */
    override fun onRecording() {
        (statusState as MutableState<Any?>).value = "正在听…"
    }
}
