package com.misatia.chat.data

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * SenseVoiceSmall 离线识别模型（sherpa-onnx 格式：model.int8.onnx + tokens.txt，约 228 MB）的
 * 本地存放、下载与删除。文件在 filesDir/sensevoice 下；下载先写 .part，完整后再改名。
 */
object SenseVoiceModelStore {
    private const val MODEL_NAME = "model.int8.onnx"
    private const val TOKENS_NAME = "tokens.txt"

    /**
     * Where both files are fetched from (sherpa-onnx's published SenseVoiceSmall int8 export), unless
     * the system property sensevoice.downloadBaseUrl names another host (the README's file host).
     */
    @Volatile var downloadBaseUrl = System.getProperty("sensevoice.downloadBaseUrl") ?:
        "https://huggingface.co/csukuangfj/sherpa-onnx-sense-voice-zh-en-ja-ko-yue-2024-07-17/resolve/main"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val client = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    val mutableState = MutableStateFlow(SenseVoiceModelState())
    @Volatile var downloadJob: Job? = null

    fun modelDir(context: Context): File = File(context.filesDir, "sensevoice")

    fun modelFile(context: Context): File = File(modelDir(context), MODEL_NAME)

    fun tokensFile(context: Context): File = File(modelDir(context), TOKENS_NAME)

    /** Both files are present and not empty (a download in progress only has .part files). */
    fun isInstalled(context: Context): Boolean =
        modelFile(context).length() > 0 && tokensFile(context).length() > 0

    /** Re-reads the state from disk, unless a download is running and owns the state. */
    fun refresh(context: Context) {
        if (downloadJob?.isActive == true) return
        mutableState.value = if (isInstalled(context)) {
            SenseVoiceModelState(SenseVoiceModelStatus.READY, 1f, sizeBytes = modelFile(context).length() + tokensFile(context).length())
        } else {
            SenseVoiceModelState()
        }
    }

    /** Starts the download in the background; a second call while one runs does nothing. */
    fun startDownload(context: Context) {
        if (downloadJob?.isActive == true) return
        val app = context.applicationContext
        downloadJob = scope.launch { com.misatia.chat.data.startDownload(app) }
    }

    /** Deletes the model in the background (cancelling a running download first). */
    fun deleteModel(context: Context) {
        val app = context.applicationContext
        scope.launch { com.misatia.chat.data.deleteModel(app) }
    }

    /**
     * Downloads the files that are missing, tokens first, reporting the model file's progress.
     * Throws on an HTTP failure or I/O error; cancellation stops between buffers.
     */
    suspend fun download(context: Context) = withContext(Dispatchers.IO) {
        val dir = modelDir(context).apply { mkdirs() }
        mutableState.value = SenseVoiceModelState(SenseVoiceModelStatus.DOWNLOADING, 0f)
        for ((name, target) in listOf(TOKENS_NAME to tokensFile(context), MODEL_NAME to modelFile(context))) {
            if (target.length() > 0) continue
            val part = File(dir, "$name.part")
            client.newCall(Request.Builder().url("$downloadBaseUrl/$name").build()).execute().use { response ->
                if (!response.isSuccessful) error("HTTP ${response.code}：$name")
                val body = response.body ?: error("$name 下载内容为空")
                val total = body.contentLength()
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var done = 0L
                        while (true) {
                            coroutineContext.ensureActive()
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (name == MODEL_NAME && total > 0) {
                                mutableState.value = SenseVoiceModelState(SenseVoiceModelStatus.DOWNLOADING, done.toFloat() / total)
                            }
                        }
                    }
                }
            }
            if (part.length() == 0L || !part.renameTo(target)) error("$name 保存失败")
        }
        mutableState.value = SenseVoiceModelState(
            SenseVoiceModelStatus.READY, 1f,
            sizeBytes = modelFile(context).length() + tokensFile(context).length(),
        )
    }
}
