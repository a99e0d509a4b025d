/*
 * Streams a persona's chat reply as text chunks in a Flow. The public LocalEngine extension picks
 * the path by provider: Claude goes to streamClaude, and any other provider goes to the
 * ProducerScope extension. That extension loads persona data and joins many context snippets into
 * one system message. It adds recent history and the new user turn, posts an OpenAI-style
 * streaming chat-completion request, and hands the response to readChatStream together with the
 * producer scope and onUsage.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.models.ChatRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@Suppress("ktlint:standard:no-multi-spaces")
suspend fun ProducerScope<String>.streamChatText(
    context: android.content.Context,
    personaId: String,
    records: List<ChatRecord>,
    message: String,
    config: ApiConfig,
    imageBase64: String? = null,
    onUsage: (LocalEngine.StreamUsage?) -> Unit,
) {
    val persona   = PersonaStore.load(context, personaId)
    val snapshot  = CompanionStore.snapshot(personaId)
    // Picks the last user message time in order: the companion snapshot's lastChatAt, then the
    // timestamp of the newest record whose role is "user", then 0 when neither exists; only
    // LifeContext reads this value.
    val lastUserMessageAt = snapshot?.lastChatAt
        ?: records.lastOrNull { it.role == "user" }?.ts
        ?: 0L
    val systemPrompt = PersonaStore.systemPrompt(context, personaId)
    val memorySnippet = MemoryContext.relationshipSnippet(context, personaId, message)
    val timingSnippet = ConversationTiming.snippet(records)
    val momentsSnippet = MomentsContext.snippet(context, personaId, persona?.name ?: personaId)
    val toolSnippet = ToolContext.snippet(context, message)
    val companionSnippet = CompanionContext.snippet(context, personaId, message)
    val lifeSnippet = LifeContext.snippet(context, personaId, persona?.name ?: personaId, lastUserMessageAt)
    val thoughtSnippet = LocalEngine.thoughtSnippet(context)
    val stickerSnippet = LocalEngine.stickerSnippet()
    val imageGenSnippet  = LocalEngine.imageGenSnippet(context)
    val continuitySnippet = ActivityContext.continuitySnippet(context, personaId, message)

    // Message order is fixed: one system message first, then history oldest to newest, then the
    // new user turn last.
    val promptMessages = buildList {
        add(LocalEngine.Message(
            role    = "system",
            content = JsonPrimitive(systemPrompt + memorySnippet + timingSnippet + momentsSnippet + toolSnippet + companionSnippet + lifeSnippet + thoughtSnippet + stickerSnippet + imageGenSnippet + continuitySnippet),
        ))
        // At most the last ten records are sent, so with 25 records only records 16 to 25 go out;
        // any role other than "user" is sent as "assistant".
        records.takeLast(10).forEach {
            add(LocalEngine.Message(
                role    = if (it.role == "user") "user" else "assistant",
                content = JsonPrimitive(it.content),
            ))
        }

        // With a non-blank image, content becomes a two-part array: a text part, which falls back
        // to a fixed default prompt when the message is blank, and an image_url part holding a
        // JPEG-labelled base64 data URI; otherwise content is the plain message string.
        val content = if (!imageBase64.isNullOrBlank()) {
            JsonArray(listOf(
                LocalEngine.json.encodeToJsonElement(
                    LocalEngine.TextPart.serializer(),
                    LocalEngine.TextPart(
                        type = "text",
                        text = message.ifBlank { "看看这张图" },
                    ),
                ),
                LocalEngine.json.encodeToJsonElement(
                    LocalEngine.ImagePart.serializer(),
                    LocalEngine.ImagePart(
                        type = "image_url",
                        image_url = LocalEngine.ImageUrl(
                            url = "data:image/jpeg;base64,$imageBase64",
                        ),
                    ),
                ),
            ))
        } else {
            JsonPrimitive(message)
        }
        add(LocalEngine.Message(role = "user", content = content))
    }

    // The model comes from the config unless it is blank, then from the persona, then
    // "deepseek-chat". The temperature base is the persona's value or 0.8 without a persona,
    // adjusted by completionTemperature. include_usage asks the provider to report usage in the
    // stream.
    val request = LocalEngine.ChatCompletionRequest(
        model           = config.model.ifBlank { persona?.model ?: "deepseek-chat" },
        messages        = promptMessages,
        temperature     = LocalEngine.completionTemperature(config,persona?.temperature ?: 0.8),
        stream          = true,
        thinking        = LocalEngine.completionThinking(config),
        streamOptions   = buildJsonObject { put("include_usage", true) },
    )

    // The API key is sent as a Bearer token, and the request body is the request serialized with
    // LocalEngine.json as LocalEngine.jsonType.
    val httpRequest = Request.Builder()
        .url(config.chatEndpoint)
        .addHeader("Authorization", "Bearer ${config.apiKey}")
        .post(LocalEngine.json.encodeToString(LocalEngine.ChatCompletionRequest.serializer(), request).toRequestBody(LocalEngine.jsonType))
        .build()

    // Moves the blocking network read onto the IO dispatcher; the labelled this passes the
    // channelFlow's ProducerScope rather than withContext's own scope.
    withContext(Dispatchers.IO) {
        readChatStream(httpRequest, this@streamChatText, onUsage)
    }
}

/**
 * The app's streamed chat reply: Claude over the Messages API, every other provider over Chat
 * Completions; [onUsage] gets the [LocalEngine.ProviderUsage] the provider reports.
 */
fun LocalEngine.streamChatText(
    context: Context,
    personaId: String,
    records: List<ChatRecord>,
    message: String,
    config: ApiConfig,
    imageBase64: String?,
    onUsage: ((Any?) -> Unit)?,
): Flow<String> = channelFlow {
    if (config.provider == ApiConfig.PROVIDER_CLAUDE) {
        streamClaude(context, personaId, records, message, config, imageBase64, onUsage)
    } else {
        // Wraps the nullable, untyped onUsage in the non-null typed lambda this call needs; when
        // onUsage is null, the usage is dropped.
        this.streamChatText(context, personaId, records, message, config, imageBase64) { onUsage?.invoke(it) }
    }
}
