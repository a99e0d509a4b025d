/*
 * Sends one chat turn, optionally with a base64 image, to an OpenAI-style chat-completions
 * endpoint and returns the visible reply text. The main function loads the persona and hands
 * Claude configs to claudeChat. For other providers it joins the system prompt and context
 * snippets with recent history and the current turn, posts the request over http on the IO
 * dispatcher, and turns failures into ApiException. extractText flattens the reply content, and
 * the second overload only reorders arguments.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.LocalEngine.ChatCompletionRequest
import com.misatia.chat.data.LocalEngine.ChatCompletionResponse
import com.misatia.chat.data.LocalEngine.ImagePart
import com.misatia.chat.data.LocalEngine.ImageUrl
import com.misatia.chat.data.LocalEngine.Message
import com.misatia.chat.data.LocalEngine.TextPart
import com.misatia.chat.data.api.ApiException
import com.misatia.chat.data.models.ChatRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Chat with an image. Claude goes through its own request path; every other provider gets the image
 *  inline as an OpenAI-style content part next to the text of the current turn. */
    internal suspend fun LocalEngine.chatWithImage(
        context: Context,
        personaId: String,
        config: ApiConfig,
        records: List<ChatRecord>,
        message: String,
        imageBase64: String?,
    ): String = withContext(Dispatchers.IO) {
        val persona = PersonaStore.load(context, personaId)
        // Claude has its own request format.
        if (config.provider == "claude") return@withContext claudeChat(context, persona, records, message, imageBase64, config)
        val status = CompanionStore.snapshot(personaId)
        // Prefers the companion snapshot's lastChatAt, then the timestamp of the last user record,
        // then 0L when neither exists. LifeContext uses the result.
        val lastUserAt = status?.lastChatAt ?: (records.filter { it.role == "user" }.lastOrNull()?.ts ?: 0L)
        val systemPrompt = PersonaStore.systemPrompt(context, personaId)
        // The snippets are joined in this fixed order with no separator and appended straight
        // after the system prompt, so each snippet has to bring its own spacing.
        val warmth = MemoryContext.relationshipSnippet(context, personaId, message) +
            ConversationTiming.snippet(records) +
            MomentsContext.snippet(context, personaId, persona?.name ?: personaId) +
            ToolContext.snippet(context, message) +
            CompanionContext.snippet(context, personaId, message) +
            LifeContext.snippet(context, personaId, persona?.name ?: personaId, lastUserAt) +
            thoughtSnippet(context) +
            stickerSnippet() +
            imageGenSnippet(context) +
            ActivityContext.continuitySnippet(context, personaId, message)
        val messages = buildList {
            add(Message("system", JsonPrimitive(systemPrompt + warmth)))
            // Only the last ten records are sent, and any role other than "user" is sent as
            // "assistant". The current message is added separately below, so it would appear twice
            // if records already held it.
            records.takeLast(10).forEach { r ->
                add(Message(if (r.role == "user") "user" else "assistant", JsonPrimitive(r.content)))
            }
            // The current turn, possibly with an image
            val userContent: JsonElement = if (imageBase64.isNullOrBlank()) {
                // With no image, or a blank one, the turn is sent as a plain string instead of a
                // parts array.
                JsonPrimitive(message)
            } else {
                // With an image, the turn is a two-part array: a text part that uses a fixed
                // prompt when message is blank, then a data URL always labelled image/jpeg.
                JsonArray(listOf(
                    json.encodeToJsonElement(TextPart.serializer(), TextPart("text", message.ifBlank { "看看这张图" })),
                    json.encodeToJsonElement(ImagePart.serializer(), ImagePart(
                        "image_url",
                        ImageUrl("data:image/jpeg;base64,$imageBase64")
                    ))
                ))
            }
            add(Message("user", userContent))
        }
        // The model comes from the config first, then the persona, then "deepseek-chat".
        val model = config.model.ifBlank { persona?.model ?: "deepseek-chat" }
        // Without a persona the base temperature is 0.80, and completionTemperature decides the
        // final value.
        val chatTemp = completionTemperature(config, persona?.temperature ?: 0.80)
        val body = json.encodeToString(
            ChatCompletionRequest.serializer(),
            ChatCompletionRequest(
                model = model, messages = messages,
                temperature = chatTemp,
                thinking = completionThinking(config),
            )
        )
        val request = Request.Builder()
            .url(config.chatEndpoint)
            .header("Authorization", "Bearer ${config.apiKey}")
            .post(body.toRequestBody(jsonType))
            .build()
        http.newCall(request).execute().use { response ->
            val raw = response.body?.string().orEmpty()
            // The body is read before the status check so the server's error text can be
            // recovered. If that body doesn't parse, serverMsg is simply null.
            if (!response.isSuccessful) {
                val serverMsg = runCatching { json.decodeFromString(ChatCompletionResponse.serializer(), raw).error?.message }.getOrNull()
                // Codes 401, 402, 429 and 404 always get fixed messages. Any other code uses the
                // server message if it is non-blank, otherwise a generic message with the status
                // code.
                throw ApiException(response.code, when (response.code) {
                    401 -> "API Key 无效或已过期，请检查设置（当前：${providerLabel(config.provider)} · ${config.baseUrl}）"
                    402 -> "模型额度不足或欠费，请检查你的模型账户"
                    429 -> "请求太频繁或额度受限，稍后再试"
                    404 -> "接口或模型名不对，请检查 baseURL / 模型名"
                    else -> serverMsg?.takeIf { it.isNotBlank() } ?: "模型请求失败（HTTP ${response.code}）"
                })
            }
            // A parse failure is swallowed here and then shows up as the 502 below.
            val parsed = runCatching { json.decodeFromString(ChatCompletionResponse.serializer(), raw) }.getOrNull()
            val raw2 = parsed?.choices?.firstOrNull()?.message?.content?.let { extractText(it) }?.trim()
            // Only the first choice counts, and it goes through visibleReply before the blank
            // check. A reply that comes out blank there is treated as no reply.
            val content = raw2?.let { InnerThoughtSanitizer.visibleReply(it) }.orEmpty()
            // This 502 is thrown even when the HTTP call itself succeeded.
            if (content.isBlank()) throw ApiException(502, "模型没有返回内容，请稍后再试")
            content
        }
    }

/**
 * String content is returned as it is, and JsonNull gives null. Array content joins each element's
 * "text" field, so [{"text":"a"},{"type":"x"},{"text":"b"}] gives "ab". An object fails in
 * jsonArray with IllegalArgumentException.
 */
private fun extractText(e: JsonElement): String? =
    if (e is JsonPrimitive) e.contentOrNull
    else e.jsonArray.joinToString("") { it.jsonObject["text"]?.jsonPrimitive?.contentOrNull ?: "" }

/** [chatWithImage] in the argument order [ChatRepository] uses. */
internal suspend fun LocalEngine.chatWithImage(
    context: Context,
    personaId: String,
    records: List<ChatRecord>,
    message: String,
    imageBase64: String?,
    config: ApiConfig,
): String = chatWithImage(context, personaId, config, records, message, imageBase64)
