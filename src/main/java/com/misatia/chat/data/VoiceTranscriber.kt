/*
 * Turns a recorded audio file into text through a configured speech service. Settings decide
 * whether to run at all and which service to use. The file is then sent as a multipart form, and
 * the text field of the JSON reply is returned.
 */
package com.misatia.chat.data

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * 云端语音识别：用户打开“录音会上传第三方”并在辅助服务里配了语音识别（purpose asr，如硅基流动
 * FunAudioLLM/SenseVoiceSmall）时，把录音传到 OpenAI 兼容的 /audio/transcriptions 转文字。
 */
object VoiceTranscriber {
    /**
     * One client is shared by every call, with 15 seconds to connect and 60 seconds each for
     * reading and writing.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * The recognised text, or null when cloud recognition is off, no speech service with a key and
     * model is set up, or the file is missing or empty. HTTP failures throw.
     */
    suspend fun transcribe(context: Context, path: String): String? = withContext(Dispatchers.IO) {
        if (!SettingsStore.voiceCloudEnabledFlow(context).first()) return@withContext null
        // The first auxiliary service with purpose asr and a non-blank key and model is used; any
        // later match is ignored.
        val service = SettingsStore.auxiliaryServices(context)
            .firstOrNull { it.purpose == "asr" && it.apiKey.isNotBlank() && it.model.isNotBlank() }
            ?: return@withContext null
        val file = File(path)
        if (!file.exists() || file.length() == 0L) return@withContext null
        // A blank base URL falls back to the provider's preset URL before ApiEndpointPolicy checks
        // it for the asr purpose.
        val base = ApiEndpointPolicy.requireEndpoint(
            service.baseUrl.ifBlank { ApiConfig.presetBaseUrl(service.provider) }, service.provider, "asr",
        )
        // The upload is labelled audio/wav whatever the file holds, and it keeps the file's own
        // name.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("model", service.model)
            .addFormDataPart("file", file.name, file.asRequestBody("audio/wav".toMediaType()))
            .build()
        val request = Request.Builder()
            .url("$base/audio/transcriptions")
            .header("Authorization", "Bearer ${service.apiKey.trim()}")
            .post(body)
            .build()
        client.newCall(request).execute().use { response ->
            val raw = response.body?.string().orEmpty()
            // The error message carries at most the first 160 characters of the response body.
            if (!response.isSuccessful) error("语音识别失败：HTTP ${response.code} ${raw.take(160)}")
            // A reply with no text field gives an empty string rather than null, and a body that
            // is not JSON throws here.
            JSONObject(raw).optString("text").trim()
        }
    }
}
