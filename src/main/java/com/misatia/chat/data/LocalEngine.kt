package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.models.ChatRecord
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * LLM client core: the shared HTTP client and JSON format, the wire types of the OpenAI-compatible
 * Chat Completions API and the Anthropic Messages API, and the small per-provider rules the
 * request builders share. The jobs themselves live beside it as extensions:
 * [streamChatText] / [streamClaude] (SSE chat), [chatWithImage], [claudeChat], [testConnection];
 * [generateText] and [listModels] are members.
 */
object LocalEngine {

    /** One client for every model call; streamed replies may pause between chunks, hence the long read timeout. */
    val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /** Unknown fields are skipped, null fields are left out of requests. */
    val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
        encodeDefaults = true
    }

    val jsonType = "application/json; charset=utf-8".toMediaType()

    /** Fixed list for Claude, which is never asked for its models. */
    val CLAUDE_FALLBACK_MODELS = listOf(
        "claude-sonnet-4-20250514",
        "claude-opus-4-20250514",
        "claude-3-7-sonnet-20250219",
        "claude-3-5-haiku-20241022",
    )

    /** DeepSeek's chat models, used when its model list can't be fetched. */
    val DEEPSEEK_FALLBACK_MODELS = listOf(
        "deepseek-v4-flash",
        "deepseek-v4-flash-vision-exp",
    )

    private const val ANTHROPIC_VERSION = "2023-06-01"

    // ── OpenAI-compatible wire types ──

    @Serializable
    data class Message(val role: String, val content: JsonElement)

    @Serializable
    data class TextPart(val type: String, val text: String)

    @Serializable
    data class ImagePart(val type: String, val image_url: ImageUrl)

    @Serializable
    data class ImageUrl(val url: String)

    @Serializable
    data class ChatCompletionRequest(
        val model: String,
        val messages: List<Message>,
        val temperature: Double? = null,
        @SerialName("max_tokens") val maxTokens: Int? = null,
        @SerialName("response_format") val responseFormat: JsonObject? = null,
        val thinking: JsonObject? = null,
        val stream: Boolean = false,
        @SerialName("stream_options") val streamOptions: JsonObject? = null,
    )

    @Serializable
    data class ApiError(val message: String? = null)

    @Serializable
    data class ResponseMessage(
        val content: JsonElement? = null,
        @SerialName("reasoning_content") val reasoningContent: String? = null,
    )

    @Serializable
    data class Choice(val message: ResponseMessage? = null)

    @Serializable
    data class ChatCompletionResponse(
        val choices: List<Choice> = emptyList(),
        val usage: StreamUsage? = null,
        val error: ApiError? = null,
    )

    @Serializable
    data class StreamDelta(val content: String? = null)

    @Serializable
    data class StreamChoice(val delta: StreamDelta? = null)

    @Serializable
    data class StreamChunk(
        val choices: List<StreamChoice> = emptyList(),
        val usage: StreamUsage? = null,
    )

    /** Token usage as OpenAI-compatible providers report it (a streamed chunk or a whole reply). */
    @Serializable
    open class StreamUsage(
        @SerialName("prompt_tokens") val promptTokens: Long = 0L,
        @SerialName("completion_tokens") val completionTokens: Long = 0L,
    )

    /**
     * Token usage handed to the callers, whichever provider reported it: OpenAI-style
     * prompt/completion counts, or Anthropic-style input/output counts (the same two numbers).
     */
    class ProviderUsage(
        inputTokens: Long = 0L,
        outputTokens: Long = 0L,
        promptTokens: Long = inputTokens,
        completionTokens: Long = outputTokens,
    ) : StreamUsage(promptTokens, completionTokens)

    @Serializable
    data class ModelInfo(val id: String = "")

    /** `{"data":[{"id":…}]}`; data has no default so another shape fails and the legacy one is tried. */
    @Serializable
    data class ModelsResponse(val data: List<ModelInfo>)

    @Serializable
    data class LegacyModelsResponse(val models: List<String>)

    // ── Anthropic wire types ──

    @Serializable
    data class AnthropicRequest(
        val model: String,
        @SerialName("max_tokens") val maxTokens: Int,
        val system: String,
        val messages: List<Message>,
        val temperature: Double? = null,
        val stream: Boolean? = null,
        val thinking: JsonObject? = null,
    )

    @Serializable
    data class AnthropicUsage(
        @SerialName("input_tokens") val inputTokens: Long = 0L,
        @SerialName("output_tokens") val outputTokens: Long = 0L,
    )

    @Serializable
    data class AnthropicResponseContent(val type: String = "", val text: String = "")

    @Serializable
    data class AnthropicResponse(
        val content: List<AnthropicResponseContent> = emptyList(),
        val usage: AnthropicUsage? = null,
        val error: ApiError? = null,
    )

    @Serializable
    data class AnthropicDelta(val type: String? = null, val text: String? = null)

    @Serializable
    data class AnthropicStreamMessage(val usage: AnthropicUsage? = null)

    @Serializable
    data class AnthropicStreamEvent(
        val type: String = "",
        val delta: AnthropicDelta? = null,
        val message: AnthropicStreamMessage? = null,
        val usage: AnthropicUsage? = null,
    )

    // ── Request rules shared by the builders ──

    /**
     * The temperature sent to an OpenAI-compatible provider. OpenAI's reasoning models (o1/o3/o4,
     * gpt-5) accept only their default, so none is sent to them.
     */
    fun completionTemperature(config: ApiConfig, temperature: Double): Double? {
        val model = config.model.lowercase().substringAfterLast('/')
        val fixed = model.startsWith("o1") || model.startsWith("o3") || model.startsWith("o4") ||
            model.startsWith("gpt-5")
        return if (fixed) null else temperature
    }

    /**
     * The `thinking` switch of an OpenAI-compatible request: DeepSeek's chat models reason only
     * when asked, and companion replies don't ask; other providers get no such field.
     */
    fun completionThinking(config: ApiConfig): JsonObject? =
        if (config.provider == ApiConfig.PROVIDER_DEEPSEEK) {
            buildJsonObject { put("type", "disabled") }
        } else {
            null
        }

    /** Anthropic Messages request for a chat turn: history, the user's text and an optional JPEG. */
    fun anthropicRequest(
        config: ApiConfig,
        model: String,
        system: String,
        records: List<ChatRecord>,
        message: String,
        imageBase64: String?,
        maxTokens: Int,
        temperature: Double,
        stream: Boolean = false,
    ): Request = buildAnthropicRequest(config, model, system, records, message, imageBase64, null, maxTokens, temperature, stream)

    /** Anthropic Messages request for a one-off generation; [thinkingOn] null leaves thinking to the model. */
    fun anthropicRequest(
        config: ApiConfig,
        model: String,
        system: String,
        history: List<ChatRecord>,
        userText: String,
        thinkingOn: Boolean?,
        maxTokens: Int,
        temperature: Double,
    ): Request = buildAnthropicRequest(config, model, system, history, userText, null, thinkingOn, maxTokens, temperature, false)

    private fun buildAnthropicRequest(
        config: ApiConfig,
        model: String,
        system: String,
        records: List<ChatRecord>,
        message: String,
        imageBase64: String?,
        thinkingOn: Boolean?,
        maxTokens: Int,
        temperature: Double,
        stream: Boolean,
    ): Request {
        val messages = buildList {
            // Same history window as the OpenAI-compatible path: the last 10 records.
            records.takeLast(10).forEach {
                add(Message(if (it.role == "user") "user" else "assistant", JsonPrimitive(it.content)))
            }
            val content: JsonElement = if (imageBase64.isNullOrBlank()) {
                JsonPrimitive(message)
            } else {
                JsonArray(listOf(
                    buildJsonObject {
                        put("type", "image")
                        putJsonObject("source") {
                            put("type", "base64")
                            put("media_type", "image/jpeg")
                            put("data", imageBase64)
                        }
                    },
                    buildJsonObject {
                        put("type", "text")
                        put("text", message.ifBlank { "看看这张图" })
                    },
                ))
            }
            add(Message("user", content))
        }
        val thinking = thinkingOn?.let { on ->
            buildJsonObject {
                put("type", if (on) "enabled" else "disabled")
                if (on) put("budget_tokens", 1024)
            }
        }
        val body = AnthropicRequest(
            model = model,
            maxTokens = maxTokens,
            system = system,
            messages = messages,
            // Anthropic accepts 0..1 only.
            temperature = temperature.coerceIn(0.0, 1.0),
            stream = if (stream) true else null,
            thinking = thinking,
        )
        return Request.Builder()
            .url(config.chatEndpoint)
            .header("x-api-key", config.apiKey)
            .header("anthropic-version", ANTHROPIC_VERSION)
            .post(json.encodeToString(AnthropicRequest.serializer(), body).toRequestBody(jsonType))
            .build()
    }

    // ── Jobs ──

    /** One non-streamed generation for the app's background jobs; [jsonMode] asks for a JSON object. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun generateText(
        context: Context,
        systemPrompt: String,
        userPrompt: String,
        config: ApiConfig,
        maxTokens: Int,
        temperature: Double,
        jsonMode: Boolean = false,
        onUsage: ((ProviderUsage) -> Unit)? = null,
    ): String = com.misatia.chat.data.generateText(config, systemPrompt, userPrompt, maxTokens, temperature, jsonMode, onUsage)

    /** The provider's model ids for the model pickers (a fixed list for Claude). */
    suspend fun listModels(config: ApiConfig): List<String> = com.misatia.chat.data.listModels(config)

    // ── System prompt parts ──

    /**
     * Asks for the inner-thought line that [InnerThoughtSanitizer] splits off the reply, in the
     * form the user picked (角色独白 "persona" or 思维分析 "analysis"); nothing when it is off.
     */
    suspend fun thoughtSnippet(context: Context): String {
        val mode = runCatching { SettingsStore.innerThoughtModeFlow(context).first() }.getOrDefault("")
        return when (mode) {
            "persona" ->
                "\n\n【内心OS】每次回复先单独写一行「[内心OS]：……」，用第一人称写你此刻没说出口的真实想法（不超过 60 字），然后换行再写要对用户说的话。"
            "analysis" ->
                "\n\n【思维分析】每次回复先单独写一行「[思维分析]：……」，用第一人称简要分析用户想要什么、你打算怎么回（不超过 60 字），然后换行再写要对用户说的话。"
            else -> ""
        }
    }

    /** How to send one of the user's stickers: a tag marker the app looks up in [StickerStore]. */
    fun stickerSnippet(): String =
        "\n\n【表情包】只有在气氛合适时（不超过五分之一的回复），可以在回复最后另起一行写「[表情:标签]」发一个表情包，标签用一两个词，比如 开心、委屈、晚安；不要解释这个标记。"

    /** Provider name as the settings show it. */
    fun providerLabel(provider: String): String = when (provider) {
        ApiConfig.PROVIDER_DEEPSEEK -> "DeepSeek"
        ApiConfig.PROVIDER_SILICONFLOW -> "硅基"
        ApiConfig.PROVIDER_OPENAI -> "OpenAI"
        ApiConfig.PROVIDER_GEMINI -> "Gemini"
        ApiConfig.PROVIDER_CLAUDE -> "Claude"
        ApiConfig.PROVIDER_CUSTOM -> "自定义"
        else -> provider
    }
}
