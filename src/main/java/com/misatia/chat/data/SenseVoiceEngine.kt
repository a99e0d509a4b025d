/*
 * Lazily builds one shared sherpa-onnx SenseVoice offline recognizer and uses it to turn WAV files
 * into text. prepare starts loading in the background, and transcribeFile waits for the same load
 * through ensure. A mutex makes concurrent callers share one creation, and the recognizer is kept
 * after it succeeds. Each transcription opens its own stream, feeds it 16 kHz float samples from
 * readSamples, and releases it at the end. The failure paths shown return an empty string instead
 * of throwing.
 */
package com.misatia.chat.data

import android.content.Context
import android.util.Log
import com.k2fsa.sherpa.onnx.OfflineRecognizer
import com.k2fsa.sherpa.onnx.OfflineRecognizerConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.k2fsa.sherpa.onnx.FeatureConfig
import com.k2fsa.sherpa.onnx.OfflineModelConfig
import com.k2fsa.sherpa.onnx.OfflineSenseVoiceModelConfig
import com.k2fsa.sherpa.onnx.OfflineTransducerModelConfig

/**
 * SenseVoiceSmall 离线识别的识别器生命周期管理。
 *
 * 模型在首次使用时惰性载入，之后一直驻留在内存。
 */
object SenseVoiceEngine {

    private const val TAG = "SenseVoiceEngine"
    private const val SAMPLE_RATE = 16000

    private val lock = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var recognizer: OfflineRecognizer? = null
    private var loading: Deferred<Result<OfflineRecognizer>>? = null

    fun prepare(context: Context) {
        scope.launch {
            // The result is discarded because ensure already logs failures; this call only warms
            // the cache.
            runCatching { ensure(context.applicationContext) }
        }
    }

    /** 在 IO 线程识别本地音频文件，返回识别出的文本。 */
    suspend fun transcribeFile(context: Context, path: String): String = withContext(Dispatchers.IO) {
        val recognizer = ensure(context.applicationContext) ?: return@withContext ""
        val stream = try {
            recognizer.createStream()
        } catch (e: Throwable) {
            Log.w(TAG, "创建识别流失败", e)
            return@withContext ""
        }
        try {
            val file = File(path)
            // 44 bytes is the header that readSamples skips, so a file of that size or smaller
            // holds no audio.
            if (!file.exists() || file.length() <= 44L) return@withContext ""
            val samples = readSamples(file)
            if (samples.isEmpty()) return@withContext ""
            stream.acceptWaveform(samples, SAMPLE_RATE)
            recognizer.decode(stream)
            // A failure while reading the result still yields an empty string rather than reaching
            // the outer catch.
            runCatching { recognizer.getResult(stream).text.trim() }.getOrDefault("")
        } catch (e: Throwable) {
            Log.w(TAG, "本地识别失败", e)
            ""
        } finally {
            // Runs on every return path after the stream exists, including the early empty returns
            // above.
            runCatching { stream.release() }
        }
    }

    private suspend fun ensure(context: Context): OfflineRecognizer? {
        // This check runs outside the lock, and a missing model is not cached, so installing the
        // model later lets the next call load it.
        if (!SenseVoiceModelStore.isInstalled(context)) {
            Log.w(TAG, "SenseVoiceSmall 模型未安装")
            return null
        }
        lock.withLock {
            recognizer?.let { return it }
            // The lock is held until the job finishes. A leftover job exists only if an earlier
            // waiter was cancelled, and because it runs in the object's own scope it is reused
            // rather than started again.
            val job = loading ?: scope.async { runCatching { createRecognizer(context) } }.also { loading = it }
            val result = job.await()
            // Clears only the job this call awaited.
            if (loading === job) loading = null
            // Only a success is cached. After a failure recognizer stays null, so the next call
            // tries to create it again.
            result.onSuccess { recognizer = it }.onFailure { Log.e(TAG, "初始化 SenseVoice 失败", it) }
            return result.getOrNull()
        }
    }

    private fun createRecognizer(context: Context): OfflineRecognizer {
        val modelPath = SenseVoiceModelStore.modelFile(context).absolutePath
        val tokensPath = SenseVoiceModelStore.tokensFile(context).absolutePath
        val sense = OfflineSenseVoiceModelConfig().apply {
            this.model = modelPath
            this.language = "auto"
        }
        val modelConfig = OfflineModelConfig().apply {
            this.senseVoice = sense
            this.tokens = tokensPath
            this.numThreads = 2
        }
        // The transducer paths stay empty; only the SenseVoice model and tokens paths are set.
        val transducer = OfflineTransducerModelConfig().apply {
            this.encoder = ""
            this.decoder = ""
            this.joiner = ""
        }
        val config = OfflineRecognizerConfig().apply {
            this.modelConfig = modelConfig
            this.modelConfig.transducer = transducer
            this.decodingMethod = "greedy_search"
            this.featConfig = FeatureConfig()
            this.hotwordsFile = ""
            this.ruleFsts = ""
            this.ruleFars = ""
        }
        return OfflineRecognizer(config = config)
    }

    /** 读取跳过 44 字节 WAV 头后的 16-bit PCM，并转换为 float。 */
    private fun readSamples(file: File): FloatArray {
        val bytes = runCatching { file.inputStream().use { it.readBytes() } }
            .getOrElse {
                Log.w(TAG, "读取 WAV 失败", it)
                return FloatArray(0)
            }
        if (bytes.size <= 44) return FloatArray(0)
        // Integer division drops a trailing odd byte. For example, a 1045-byte file gives 500
        // samples.
        val pcmCount = (bytes.size - 44) / 2
        val out = FloatArray(pcmCount)
        var offset = 44
        for (i in 0 until pcmCount) {
            val lo = bytes[offset].toInt() and 0xFF
            val hi = bytes[offset + 1].toInt() and 0xFF
            val sample = (hi shl 8) or lo
            // toShort sign-extends the little-endian pair. Bytes 0x00, 0x80 give -32768, which
            // maps to -1.0f; bytes 0xFF, 0x7F give 32767, which maps to about 0.99997f.
            val signed = sample.toShort().toInt()
            out[i] = signed / 32768f
            offset += 2
        }
        return out
    }
}
