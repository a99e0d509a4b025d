package app.chat.ui5

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.misatia.chat.data.LocalSpeechService
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// The hold-to-talk input's session (VoiceStartFlow starts it, and stops or cancels it on release)
// and the voice message recorder's state resets (VoiceRecordingController), written from those
// callers.

/**
 * One hold-to-talk session: records the microphone (16 kHz mono WAV) while [isListening] holds,
 * with the input's peak and smoothed levels, then recognises the recording as a voice message is
 * (transcribeVoiceJob: the cloud ASR, else the offline model) and hands the text to [transcript];
 * a failure goes to [onError] with the status that tells it.
 */
class VoiceRecordLambda(
    private val context: Context,
    private val onListeningStarted: (Boolean) -> Unit,
    private val uiScope: CoroutineScope,
    private val peakLevel: MutableState<Float>,
    private val barLevel: MutableState<Float>,
    private val statusText: MutableState<String>,
    private val isListening: MutableState<Boolean>,
    private val resultText: MutableState<String>,
    private val snackbar: SnackbarHostState,
    private val onError: (MutableState<String>) -> Unit,
    private val transcript: MutableState<String>,
    private val job: MutableState<Any?>,
) {
    suspend fun run() {
        val file = File(context.cacheDir, "voice_input_${System.currentTimeMillis()}.wav")
        val start = System.currentTimeMillis()
        try {
            withContext(Dispatchers.IO) { record(file) }
            statusText.value = "正在识别…"
            val heard = { _: String, _: Long, text: String, _: String? -> resultText.value = text; transcript.value = transcript.value + text }
            coroutineScope {
                transcribeVoiceJob(heard, file.absolutePath, System.currentTimeMillis() - start, snackbar, context,
                    mutableStateOf<String?>(null), mutableStateOf<String?>(null)).invoke(this)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            statusText.value = e.message ?: "录音失败"
            onError(statusText)
        } finally {
            file.delete()
            isListening.value = false
            peakLevel.value = 0f
            barLevel.value = 0f
            if (statusText.value == "正在识别…" || statusText.value == "正在听…") statusText.value = ""
            job.value = null
            onListeningStarted(false)
        }
    }

    @SuppressLint("MissingPermission")
    private fun record(file: File) {
        val rate = LocalSpeechService.SAMPLE_RATE
        val size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).coerceAtLeast(rate / 5)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            error("麦克风不可用")
        }
        // The screen's states are written on the main thread, as the recorder's reports are.
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        try {
            record.startRecording()
            main.post { statusText.value = "正在听…" }
            RandomAccessFile(file, "rw").use { out ->
                out.setLength(0)
                out.write(ByteArray(44))
                val buffer = ByteArray(size)
                var total = 0
                while (isListening.value) {
                    val n = record.read(buffer, 0, buffer.size)
                    if (n <= 0) continue
                    out.write(buffer, 0, n)
                    total += n
                    var peak = 0
                    for (i in 0 until n - 1 step 2) peak = maxOf(peak, abs((buffer[i].toInt() and 0xff) or (buffer[i + 1].toInt() shl 8)))
                    main.post {
                        peakLevel.value = peak / 32768f
                        barLevel.value = barLevel.value * 0.6f + peakLevel.value * 0.4f
                    }
                }
                out.seek(0)
                out.write(LocalSpeechService.wavHeader(total))
            }
        } finally {
            runCatching { record.stop() }
            record.release()
        }
    }
}

/** Release: the recording ends and its session goes on to recognise it; with none running (the permission is being asked) the status clears. */
fun stopVoiceInput(
    onListeningStarted: (Boolean) -> Unit, isListening: MutableState<Boolean>, peakLevel: MutableState<Float>,
    resultText: MutableState<String>, statusText: MutableState<String>, job: MutableState<Any?>,
) {
    if (job.value == null) statusText.value = ""
    isListening.value = false
    peakLevel.value = 0f
    onListeningStarted(false)
}

/** Release after sliding up: the session ends and nothing is recognised. */
fun cancelVoiceInput(
    onListeningStarted: (Boolean) -> Unit, isListening: MutableState<Boolean>, resultText: MutableState<String>,
    statusText: MutableState<String>, peakLevel: MutableState<Float>, job: MutableState<Any?>,
) {
    (job.value as? Job)?.cancel()
    job.value = null
    isListening.value = false
    peakLevel.value = 0f
    statusText.value = ""
    onListeningStarted(false)
}

/** The voice message's input level back to silence. */
fun resetRecordingState(level: MutableState<*>) {
    (level as MutableState<Any?>).value = 0
}

fun setRecordingFlag(recording: MutableState<*>, value: Boolean) {
    (recording as MutableState<Any?>).value = value
}
