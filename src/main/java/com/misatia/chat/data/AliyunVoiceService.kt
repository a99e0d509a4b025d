/*
 * Talks to DashScope voice services through one shared OkHttp client. Each operation builds a JSON
 * payload, sends it through postJson to a customization or SpeechSynthesizer URL built from the
 * configured base URL, and reads fields under "output". ensureLongyanRealtimeVoice tries three
 * sources in order and stores whatever it finds in VoiceProfileStore: the local cache, then a
 * list_voice lookup by prefix, then a new clone enrolled from a sample synthesized with the fixed
 * voice longyan_v3. Voice design and sample cloning return VoiceDesignResult, and synthesize
 * downloads the returned audio URL into an mp3 under filesDir.
 */
package com.misatia.chat.data

import android.content.Context
import android.net.Uri
import android.util.Base64
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 阿里云百炼语音服务。
 *
 * - ensureLongyanRealtimeVoice：首次用 cosyvoice-v3-flash 合成 "龙颜 longyan_v3" 的声音样本，
 *   再通过 voice-enrollment 复刻为实时模型可用的音色，缓存在本地。
 * - createVoice / cloneVoiceFromSample：声音设计与人声复刻。
 * - synthesize：文本 TTS，返回本地音频文件。
 * 使用 ApiConfig.dashscopeApiKey 作为百炼 Key。
 */
object AliyunVoiceService {
    /**
     * Content type for every POST body; postJson also sets the Content-Type header explicitly.
     */
    private val jsonMedia = "application/json; charset=utf-8".toMediaType()

    /**
     * Shared by postJson and download; the read timeout is the longest of the three at 120 s,
     * since a single request waits for the whole synthesis or enrollment response.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Serves both as the VoiceProfileStore key and as the enrollment prefix, so a list_voice
     * lookup with this prefix can find clones made by createRealtimeClone.
     */
    public const val REALTIME_AGENT_ID = "liqinghan"
    private const val LONGYAN_SAMPLE_TEXT = "你好呀，我是李清菡。今天天气真好，窗外的阳光照进来，让人心情特别舒服。我正在家里整理房间，顺便给你发条消息。你最近怎么样呀？有没有按时吃饭，忙起来也要记得休息。等会儿我们通个电话，好好聊聊天，好吗？"
    private const val DEFAULT_PREVIEW_TEXT = "你好，我是你的专属声音。今天想和你说点什么呢？"
    public const val QWEN_TTS_VC_MODEL = "qwen3-tts-vc-2026-01-22"

    /**
     * True when the trimmed key is non-blank; every request reads the key through key(), so
     * surrounding spaces never reach the Authorization header.
     */
    public fun ready(config: ApiConfig): Boolean = key(config).isNotBlank()

    private fun key(config: ApiConfig): String = config.dashscopeApiKey.trim()

    /**
     * Lowercases, keeps only a–z and 0–9, then cuts to 10 chars: "Li Qing-Han 2" gives
     * "liqinghan2". A name written only in Chinese characters leaves nothing and becomes "astro".
     */
    private fun safePrefix(s: String): String {
        val raw = s.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]"), "").take(10)
        return raw.ifBlank { "astro" }
    }

    /** 获取（必要时创建）龙颜克隆音色，失败时抛出异常。 */
    public suspend fun ensureLongyanRealtimeVoice(context: Context, config: ApiConfig): String? =
        withContext(Dispatchers.IO) {
            // A cached ID returns at once with no network call.
            val cached = VoiceProfileStore.clonedRealtimeVoice(context, REALTIME_AGENT_ID)
            if (cached.isNotBlank()) return@withContext cached
            // Errors from the lookup are swallowed and fall through to creating a clone; a hit is
            // written to the cache before it is returned.
            runCatching { findRealtimeCloneByPrefix(context, config, REALTIME_AGENT_ID, config.realtimeModel) }
                .getOrNull()
                ?.takeIf { it.isNotBlank() }
                ?.also { VoiceProfileStore.setClonedRealtimeVoice(context, REALTIME_AGENT_ID, it) }
                ?.let { return@withContext it }
            // The cosyvoice-v3-flash sample is only a remote URL handed to enrollment as the
            // source; a null here, for example from a blank key, becomes an exception.
            val sampleUrl = synthesizeUrl(context, config, "cosyvoice-v3-flash", LONGYAN_SAMPLE_TEXT, "longyan_v3")
                ?: error("生成“龙颜”声音样本失败")
            // Enrolled for config.realtimeModel, the same model the lookup filters on, so a later
            // lookup with an unchanged model finds this clone.
            val cloned = createRealtimeClone(context, config, sampleUrl, config.realtimeModel)
            VoiceProfileStore.setClonedRealtimeVoice(context, REALTIME_AGENT_ID, cloned)
            cloned
        }

    private suspend fun createRealtimeClone(context: Context, config: ApiConfig, sourceUrl: String, targetModel: String): String =
        withContext(Dispatchers.IO) {
            val payload = JSONObject()
                .put("model", "voice-enrollment")
                .put("input", JSONObject()
                    .put("action", "create_voice")
                    .put("target_model", targetModel)
                    .put("prefix", REALTIME_AGENT_ID)
                    .put("url", sourceUrl)
                    .put("language_hints", JSONArray().put("zh")))
            // The same customization URL serves create_voice, list_voice and the qwen create
            // request; the model and action fields decide the operation.
            val url = "${AliyunVoiceEndpoint.dashScopeBase(config.dashscopeBaseUrl)}/services/audio/tts/customization"
            val root = postJson(url, key(config), payload)
            root.optJSONObject("output")?.optString("voice_id")
                ?.takeIf { it.isNotBlank() }
                ?: error("声音复刻没有返回音色 ID")
        }

    private suspend fun findRealtimeCloneByPrefix(
        context: Context,
        config: ApiConfig,
        prefix: String,
        targetModel: String
    ): String? = withContext(Dispatchers.IO) {
        val apiKey = key(config)
        // Returns null instead of throwing when no key is set.
        if (apiKey.isBlank()) return@withContext null
        val payload = JSONObject()
            .put("model", "voice-enrollment")
            .put("input", JSONObject()
                .put("action", "list_voice")
                .put("prefix", prefix)
                .put("page_size", 20)
                .put("page_index", 0))
        val url = "${AliyunVoiceEndpoint.dashScopeBase(config.dashscopeBaseUrl)}/services/audio/tts/customization"
        val root = postJson(url, apiKey, payload)
        val list = root.optJSONObject("output")?.optJSONArray("voice_list") ?: return@withContext null
        for (i in 0 until list.length()) {
            val item = list.optJSONObject(i) ?: continue
            if (item.optString("target_model") != targetModel) continue
            // An entry with no status counts as usable.
            val status = item.optString("status").ifBlank { "OK" }
            if (status != "OK") continue
            // 第一个匹配且可用的条目决定结果
            val voiceId = item.optString("voice_id")
            // A blank voice_id on the first match gives null without looking at later entries.
            return@withContext voiceId.ifBlank { null }
        }
        null
    }

    private suspend fun synthesizeUrl(
        context: Context,
        config: ApiConfig,
        model: String,
        text: String,
        voice: String
    ): String? = withContext(Dispatchers.IO) {
        val apiKey = key(config)
        // Null on a blank key, which ensureLongyanRealtimeVoice turns into an error.
        if (apiKey.isBlank()) return@withContext null
        val payload = JSONObject()
            .put("model", model)
            .put("input", JSONObject()
                .put("text", text)
                .put("voice", voice)
                .put("format", "wav")
                .put("sample_rate", 24000))
        val url = "${AliyunVoiceEndpoint.dashScopeBase(config.dashscopeBaseUrl)}/services/audio/tts/SpeechSynthesizer"
        val root = postJson(url, apiKey, payload)
        // Returns the server's audio URL; nothing is downloaded here.
        root.optJSONObject("output")?.optJSONObject("audio")?.optString("url")
            ?.ifBlank { null }
    }

    /**
     * 声音设计：根据文字描述生成一把全新的百炼音色。
     * 返回 (voice_id, 可选试听音频本地路径)；失败抛出异常由调用方处理。
     */
    public suspend fun createVoice(
        context: Context,
        config: ApiConfig,
        prompt: String,
        preferredName: String
    ): VoiceDesignResult = withContext(Dispatchers.IO) {
        val apiKey = key(config)
        // require throws IllegalArgumentException carrying this message for the caller to show.
        require(apiKey.isNotBlank()) { "请先在“实时通话与声音”设置里填写百炼 API Key" }
        val payload = JSONObject()
            .put("model", "voice-enrollment")
            .put("input", JSONObject()
                .put("action", "create_voice")
                .put("target_model", config.aliyunTtsModel)
                .put("voice_prompt", prompt.take(500))
                .put("preview_text", DEFAULT_PREVIEW_TEXT)
                .put("prefix", safePrefix(preferredName))
                .put("language_hints", JSONArray().put("zh")))
            .put("parameters", JSONObject()
                .put("sample_rate", 24000)
                .put("response_format", "wav"))
        val url = "${AliyunVoiceEndpoint.dashScopeBase(config.dashscopeBaseUrl)}/services/audio/tts/customization"
        val root = postJson(url, apiKey, payload)
        val output = root.optJSONObject("output")
            ?: error("声音设计响应缺少 output：" + root.optString("message", "未知错误"))
        // voice_id is tried first, then voice; if both are blank the call fails.
        val voiceId = output.optString("voice_id").ifBlank { output.optString("voice") }.ifBlank { null }
            ?: error("声音设计没有返回音色 ID")
        var previewPath: String? = null
        // The preview is optional: base64 data becomes a wav file named with the current millis;
        // without it the path stays null.
        output.optJSONObject("preview_audio")?.optString("data")?.ifBlank { null }?.let { b64 ->
            val bytes = Base64.decode(b64, Base64.DEFAULT)
            val dir = File(context.filesDir, "voice_previews").apply { mkdirs() }
            val out = File(dir, "voice_${System.currentTimeMillis()}.wav")
            FileOutputStream(out).use { it.write(bytes) }
            previewPath = out.absolutePath
        }
        VoiceDesignResult(voiceId, previewPath)
    }

    /** 人声复刻：传入建议 10–20 秒无背景音的清晰朗读录音（不超过 10MB），创建复刻音色。 */
    public suspend fun cloneVoiceFromSample(
        context: Context,
        config: ApiConfig,
        uri: Uri,
        sampleText: String,
        preferredName: String
    ): VoiceDesignResult = withContext(Dispatchers.IO) {
        val apiKey = key(config)
        require(apiKey.isNotBlank()) { "请先在“实时通话与声音”设置里填写百炼 API Key" }
        require(sampleText.isNotBlank()) { "请填写音频内容文本（与录音内容一致）" }

        // Parameters after ';' are dropped and the type lowercased, so "Audio/MPEG; x=1" becomes
        // "audio/mpeg"; an unknown type or a resolver failure falls back to audio/wav.
        val mimeType = runCatching {
            context.contentResolver.getType(uri)
                ?.substringBefore(';')
                ?.lowercase(Locale.ROOT)
        }.getOrNull()
            .orEmpty()
            .ifBlank { "audio/wav" }
        // The whole file is read into memory before the size check; a null stream or a read
        // failure becomes an error.
        val bytes = runCatching {
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        }.getOrNull()
            ?: error("无法读取音频文件")
        require(bytes.isNotEmpty()) { "音频文件为空" }
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes.
        require(bytes.size <= 10 * 1024 * 1024) { "音频文件不能超过 10MB（建议 10~20 秒无背景音的清晰朗读）" }
        // NO_WRAP keeps the base64 on one line so the data URL stays a single string.
        val dataUrl = "data:$mimeType;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)

        val payload = JSONObject()
            .put("model", "qwen-voice-enrollment")
            .put("input", JSONObject()
                .put("action", "create")
                .put("target_model", QWEN_TTS_VC_MODEL)
                .put("preferred_name", safePrefix(preferredName))
                .put("audio", JSONObject().put("data", dataUrl))
                .put("text", sampleText.take(1000))
                .put("language_hints", JSONArray().put("zh")))
        val url = "${AliyunVoiceEndpoint.dashScopeBase(config.dashscopeBaseUrl)}/services/audio/tts/customization"
        val root = postJson(url, apiKey, payload)
        val output = root.optJSONObject("output")
            ?: error("声音复刻响应缺少 output：" + root.optString("message", "未知错误"))
        // Here "voice" is preferred over "voice_id", the reverse of createVoice.
        val voiceId = output.optString("voice").ifBlank { output.optString("voice_id") }.ifBlank { null }
            ?: error("声音复刻没有返回音色 ID")
        VoiceDesignResult(voiceId, null)
    }

    /**
     * 通用 TTS：返回本地音频文件路径。
     * 以 cosy_ 开头或包含 silicon 的音色回退为内置音色 longyan_v3。
     */
    public suspend fun synthesize(context: Context, config: ApiConfig, text: String, voice: String): String? =
        withContext(Dispatchers.IO) {
            val apiKey = key(config)
            if (apiKey.isBlank() || text.isBlank() || voice.isBlank()) return@withContext null
            // Voices starting with cosy_ or containing "silicon" in any case are swapped for
            // longyan_v3: "cosy_warm" sends longyan_v3, while "my_voice" is sent unchanged.
            val voiceId = if (voice.startsWith("cosy_") || voice.isBlank() || voice.contains("silicon", ignoreCase = true)) {
                "longyan_v3"
            } else {
                voice
            }
            val model = config.aliyunTtsModel
            val payload = JSONObject()
                .put("model", model)
                .put("input", JSONObject()
                    .put("text", text.take(1200))
                    .put("voice", voiceId)
                    .put("format", "mp3")
                    .put("sample_rate", 24000))
            val url = "${AliyunVoiceEndpoint.dashScopeBase(config.dashscopeBaseUrl)}/services/audio/tts/SpeechSynthesizer"
            val root = postJson(url, apiKey, payload)
            // Without a URL, the server message or a default text takes its place; that string is
            // downloaded only if it starts with "http", so otherwise the result is null.
            val audioUrl = root.optJSONObject("output")?.optJSONObject("audio")?.optString("url")
                ?.ifBlank { null }
                ?: root.optString("message", "语音合成没有返回音频")
            val bytes = when {
                // A non-2xx download also yields null, while HTTP errors from postJson throw.
                audioUrl.startsWith("http") -> download(audioUrl)
                else -> null
            } ?: return@withContext null
            // Each result gets a new millis-named file under filesDir/voice.
            val dir = File(context.filesDir, "voice").apply { mkdirs() }
            val out = File(dir, "aliyun_tts_${System.currentTimeMillis()}.mp3")
            FileOutputStream(out).use { it.write(bytes) }
            out.absolutePath
        }

    /**
     * Reports the result as a status string instead of throwing, and tests with the realtime voice
     * currently stored for the agent.
     */
    public suspend fun testConnection(context: Context, config: ApiConfig): String {
        return try {
            val voice = VoiceProfileStore.realtimeVoiceFor(context, REALTIME_AGENT_ID)
            val path = synthesize(context, config, "你好，这里是语音实时通话测试。", voice)
                ?: return "连接失败：没有收到音频"
            "连接成功，已生成试听音频"
        } catch (c: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a connection failure.
            throw c
        } catch (t: Throwable) {
            "连接失败：" + (t.message ?: "网络异常")
        }
    }

    private suspend fun postJson(url: String, apiKey: String, payload: JSONObject): JSONObject =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(ApiEndpointPolicy.requireHttpsUrl(url))
                .header("Authorization", "Bearer $apiKey")
                .header("Content-Type", "application/json")
                .post(payload.toString().toRequestBody(jsonMedia))
                .build()
            // The body is read before the status check so the error message can include its first
            // 240 characters; a successful body that is not valid JSON makes JSONObject throw.
            client.newCall(request).execute().use { response ->
                val raw = response.body?.string().orEmpty()
                if (!response.isSuccessful) {
                    error("HTTP ${response.code}：${raw.take(240)}")
                }
                JSONObject(raw)
            }
        }

    /**
     * Returns null on a non-2xx response instead of throwing, but network exceptions still
     * propagate.
     */
    private suspend fun download(url: String): ByteArray? = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(ApiEndpointPolicy.requireHttpsUrl(url)).get().build()
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) response.body?.bytes() else null
        }
    }
}
