/*
 * Turns chat text into a spoken audio file and returns its local path, or null when synthesis is
 * impossible or fails. Settings are resolved in layers: ApiConfig fields first, then the first
 * auxiliary service flagged for speech with a key, then built-in defaults. If AliyunVoiceService
 * reports ready, it is tried first. Otherwise a JSON request is posted to the speech endpoint
 * through one shared OkHttp client, and the reply bytes are saved under filesDir/voice.
 */
package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

object TtsEngine {
    private val json = Json { ignoreUnknownKeys = true }
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Returns true when any of the three sources has credentials. It only checks that a key is
     * present, not that a request would succeed.
     */
    suspend fun available(context: Context, config: ApiConfig): Boolean {
        return AliyunVoiceService.ready(config) ||
            config.ttsApiKey.isNotBlank() ||
            SettingsStore.auxiliaryServices(context.applicationContext)
                .any { it.isTtsPurpose() && it.apiKey.isNotBlank() }
    }

    suspend fun synthesize(context: Context, config: ApiConfig, text: String, voiceOverride: String? = null): String? = withContext(Dispatchers.IO) {
        if (text.isBlank()) return@withContext null
        val service = SettingsStore.auxiliaryServices(context.applicationContext)
            .firstOrNull { it.isTtsPurpose() && it.apiKey.isNotBlank() }
        val apiKey = config.ttsApiKey.ifBlank { service?.apiKey.orEmpty() }
        // Without a key from either source this returns null before the Aliyun branch, even when
        // Aliyun is ready.
        if (apiKey.isBlank()) return@withContext null
        val baseUrl = config.ttsBaseUrl.ifBlank { service?.baseUrl.orEmpty().ifBlank { "https://api.siliconflow.cn/v1" } }
        val model = config.ttsModel.ifBlank { service?.model.orEmpty().ifBlank { "fnlp/MOSS-TTSD-v0.5" } }
        // A blank override counts as absent, so "" falls back to the config voice, then the
        // service voice, then "cosy_anna".
        val voice = voiceOverride?.takeIf { it.isNotBlank() }
            ?: config.ttsVoice.ifBlank { service?.voice.orEmpty().ifBlank { "cosy_anna" } }

        // Aliyun synthesis is preferred when configured; otherwise fall back to the speech endpoint.
        if (AliyunVoiceService.ready(config)) {
            val uri = AliyunVoiceService.synthesize(context, config, text, voice)
            if (uri != null) return@withContext uri
        }
        // Any exception from encoding, endpoint validation, the network or the file write becomes
        // null through getOrNull.
        runCatching {
            // Input is cut to 1200 characters, so a 3000-character reply is spoken only up to its
            // 1200th character.
            val body = json.encodeToString(TtsRequest(model, text.take(1200), voice))
                .toRequestBody(jsonType)
            val endpoint = ApiEndpointPolicy.requireEndpoint(baseUrl, purpose = "tts") + "/audio/speech"
            val request = Request.Builder()
                .url(endpoint)
                .addHeader("Authorization", "Bearer $apiKey")
                .post(body)
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@withContext null
                val bytes = response.body?.bytes() ?: return@withContext null
                if (bytes.isEmpty()) return@withContext null
                val dir = File(context.filesDir, "voice").apply { mkdirs() }
                // Names differ only by millisecond timestamp, so two calls landing in the same
                // millisecond write to the same file.
                val file = File(dir, "ai_tts_${System.currentTimeMillis()}.mp3")
                FileOutputStream(file).use { it.write(bytes) }
                file.absolutePath
            }
        }.getOrNull()
    }

    /**
     * Purpose "tts" always qualifies. Purpose "other" qualifies only when the model name contains
     * one of these speech keywords, ignoring case.
     */
    private fun AuxiliaryService.isTtsPurpose(): Boolean = purpose == "tts" ||
        (purpose == "other" && (model.contains("tts", true) || model.contains("moss", true) ||
            model.contains("cosyvoice", true) || model.contains("sovits", true) ||
            model.contains("dubbing", true) || model.contains("fish-speech", true) ||
            model.contains("minimax-speech", true)))

    /**
     * response_format defaults to "mp3", matching the .mp3 extension given to saved files.
     */
    @Serializable
    data class TtsRequest(
        val model: String,
        val input: String,
        val voice: String,
        @SerialName("response_format") val responseFormat: String = "mp3",
    )
}
