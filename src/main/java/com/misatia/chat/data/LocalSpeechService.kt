package com.misatia.chat.data

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.RandomAccessFile

/**
 * The voice-message recorder: records 16 kHz mono 16-bit PCM from the microphone into a WAV file
 * (the format SenseVoiceEngine reads) on a [Worker] thread, which reports to its listener on the
 * main thread through [WorkerRunnable].
 */
class LocalSpeechService {
    private var worker: Worker? = null

    /** Starts recording into [output]; a recording already running is closed first. */
    fun start(output: File, listener: VoiceRecorderListener) {
        close()
        worker = Worker(output, listener).also { it.start() }
    }

    /** Ends the recording; the listener hears onFinished once the file is complete. */
    fun stop() {
        worker?.running = false
        worker = null
    }

    /** Ends the recording without reporting to the listener. */
    fun close() {
        worker?.let { it.silent = true; it.running = false }
        worker = null
    }

    class Worker(private val output: File, private val listener: VoiceRecorderListener) : Thread("LocalSpeechService") {
        @Volatile var running = true
        @Volatile var silent = false
        private var error: Exception? = null
        private val main = Handler(Looper.getMainLooper())

        private fun post(kind: Int) {
            if (!silent) main.post(WorkerRunnable(kind, this))
        }

        @SuppressLint("MissingPermission")
        override fun run() {
            val size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
                .coerceAtLeast(SAMPLE_RATE / 5)
            val record = try {
                AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
                    .also { if (it.state != AudioRecord.STATE_INITIALIZED) { it.release(); error("麦克风不可用") }; it.startRecording() }
            } catch (e: Exception) {
                error = e
                post(0)
                return
            }
            try {
                output.parentFile?.mkdirs()
                RandomAccessFile(output, "rw").use { file ->
                    file.setLength(0)
                    file.write(ByteArray(44))
                    post(1)
                    val buffer = ByteArray(size)
                    var total = 0
                    while (running) {
                        val n = record.read(buffer, 0, buffer.size)
                        if (n > 0) { file.write(buffer, 0, n); total += n }
                    }
                    file.seek(0)
                    file.write(wavHeader(total))
                }
                post(2)
            } catch (e: Exception) {
                error = e
                post(0)
            } finally {
                runCatching { record.stop() }
                record.release()
            }
        }

        companion object {
            @JvmStatic fun notifyStartFailed(worker: Worker) =
                worker.listener.onError(worker.error ?: IllegalStateException("录音失败"))

            @JvmStatic fun notifyRecording(worker: Worker) = worker.listener.onRecording()

            @JvmStatic fun notifyFinished(worker: Worker) = worker.listener.onFinished()
        }
    }

    companion object {
        const val SAMPLE_RATE = 16000

        /** The 44-byte RIFF header of a PCM WAV file holding [dataBytes] bytes of 16 kHz mono 16-bit samples. */
        internal fun wavHeader(dataBytes: Int): ByteArray {
            val b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            b.put("RIFF".toByteArray()).putInt(36 + dataBytes).put("WAVE".toByteArray())
            b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(SAMPLE_RATE)
                .putInt(SAMPLE_RATE * 2).putShort(2).putShort(16)
            b.put("data".toByteArray()).putInt(dataBytes)
            return b.array()
        }
    }
}
