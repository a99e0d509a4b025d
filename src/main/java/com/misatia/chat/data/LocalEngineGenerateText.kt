/*
 * Sends one blocking, non-streaming completion request on the IO dispatcher and returns the reply
 * text with surrounding whitespace trimmed. The "claude" provider goes through anthropicRequest
 * and the Anthropic response shape. Every other provider is treated as OpenAI-compatible and
 * posted to config.chatEndpoint. Both paths throw ApiException on a non-success status, and they
 * report token usage through onUsage only when some count is positive.
 */
package com.misatia.chat.data

import com.misatia.chat.data.LocalEngine.AnthropicResponse
import com.misatia.chat.data.LocalEngine.ChatCompletionRequest
import com.misatia.chat.data.LocalEngine.ChatCompletionResponse
import com.misatia.chat.data.LocalEngine.Message
import com.misatia.chat.data.LocalEngine.ProviderUsage
import com.misatia.chat.data.LocalEngine.anthropicRequest
import com.misatia.chat.data.LocalEngine.completionTemperature
import com.misatia.chat.data.LocalEngine.completionThinking
import com.misatia.chat.data.LocalEngine.http
import com.misatia.chat.data.LocalEngine.json
import com.misatia.chat.data.LocalEngine.jsonType
import com.misatia.chat.data.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// ────────────────────────────────────────────────────────────────
// 非流式文本生成：一次请求，返回去除首尾空白的文本。
// ────────────────────────────────────────────────────────────────

internal suspend fun generateText(
    config: ApiConfig,
    system: String,
    user: String,
    maxTokens: Int,
    temperature: Double,
    jsonMode: Boolean = false,
    onUsage: ((ProviderUsage) -> Unit)? = null,
): String = withContext(Dispatchers.IO) {
    // 未配置模型时使用默认模型。
    if (config.provider == "claude") {
        val model = config.model.ifBlank { "claude-sonnet-4-20250514" }
        // History is empty and thinkingOn is null, so the request carries only the system prompt
        // and a single user turn.
        val request = anthropicRequest(
            config = config,
            model = model,
            system = system,
            history = emptyList(),
            userText = user,
            thinkingOn = null,
            maxTokens = maxTokens,
            temperature = temperature,
        )
        // execute blocks the calling thread, which is why the whole function runs under
        // Dispatchers.IO. use closes the response even when the block throws or returns early.
        http.newCall(request).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) {
                throw ApiException(resp.code, "生成失败（HTTP ${resp.code}）")
            }
            // A body that fails to decode is not caught here, so the serialization exception
            // reaches the caller.
            val parsed = json.decodeFromString(AnthropicResponse.serializer(), body)
            // Usage is reported only if a usage block exists, a callback was given and at least
            // one count is above zero. For example, 0 input and 12 output tokens are reported, but
            // 0 and 0 are not.
            parsed.usage?.let { usage ->
                if ((usage.inputTokens > 0L || usage.outputTokens > 0L) && onUsage != null) {
                    onUsage(
                        ProviderUsage(
                            inputTokens = usage.inputTokens,
                            outputTokens = usage.outputTokens,
                        ),
                    )
                }
            }
            // Only content blocks of type "text" are kept, and they are joined with no separator.
            // Blocks "Hi " and "there\n" yield "Hi there".
            return@withContext parsed
                .content.filter { it.type == "text" }
                .joinToString(separator = "") { it.text.orEmpty() }
                .trim()
        }
    }
    // deepseek（OpenAI 兼容）
    val model = config.model.ifBlank { "deepseek-chat" }
    val request = ChatCompletionRequest(
        model = model,
        messages = listOf(
            Message("system", JsonPrimitive(system)),
            Message("user", JsonPrimitive(user)),
        ),
        temperature = completionTemperature(config, temperature),
        maxTokens = maxTokens,
        responseFormat = if (jsonMode) JsonObject(mapOf("type" to JsonPrimitive("json_object"))) else null,
        thinking = completionThinking(config),
    )
    val request2 = Request.Builder()
        .url(config.chatEndpoint)
        .header("Authorization", "Bearer ${config.apiKey}")
        .post(json.encodeToString(ChatCompletionRequest.serializer(), request).toRequestBody(jsonType))
        .build()
    http.newCall(request2).execute().use { resp ->
        val body = resp.body?.string().orEmpty()
        if (!resp.isSuccessful) {
            throw ApiException(resp.code, "生成失败（HTTP ${resp.code}）")
        }
        // 正文为空白时退回推理内容；解析失败得到 null。
        val parsed = runCatching {
            // Content may be a JSON string or an array of parts whose "text" fields are
            // concatenated. Content "" with reasoningContent " {x} " yields "{x}". Any decode or
            // shape error, such as an array item that is not an object, makes parsed null.
            val message = json.decodeFromString(ChatCompletionResponse.serializer(), body)
                .choices.firstOrNull()?.message
            (message?.content?.let { value ->
                when (value) {
                    is JsonPrimitive -> value.contentOrNull
                    else ->
                        value.jsonArray.joinToString(separator = "") { item ->
                            item.jsonObject["text"]?.jsonPrimitive?.contentOrNull.orEmpty()
                        }
                }.orEmpty()
            }?.takeIf { it.isNotBlank() } ?: message?.reasoningContent)?.trim()
        }.getOrNull()
        if (parsed != null) {
            // This runs only after the same body already decoded once above. It decodes the body
            // again to reach usage, mapping prompt and completion counts to input and output.
            json.decodeFromString(ChatCompletionResponse.serializer(), body)
                .usage?.let { usage ->
                    if ((usage.promptTokens > 0L || usage.completionTokens > 0L) && onUsage != null) {
                        onUsage(
                            ProviderUsage(
                                inputTokens = usage.promptTokens,
                                outputTokens = usage.completionTokens,
                            ),
                        )
                    }
                }
        }
        // A null result becomes an empty string rather than an error. This covers both a decode
        // failure and a reply with neither content nor reasoning.
        parsed ?: ""
    }
}
