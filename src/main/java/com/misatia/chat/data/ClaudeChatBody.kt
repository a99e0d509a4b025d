/*
 * Sends one chat turn to the Anthropic messages API and returns the visible reply text. A system
 * prompt is built from the persona's base prompt plus several context snippets, sent through
 * LocalEngine's HTTP client, and every failure becomes an ApiException carrying a status code.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.api.ApiException
import com.misatia.chat.data.models.ChatRecord
import com.misatia.chat.data.models.Persona

internal suspend fun claudeChat(
    context: Context,
    records: List<ChatRecord>,
    userText: String,
    config: ApiConfig,
    imageBase64: String?,
    persona: Persona?,
): String {
    // Without a persona, a fixed default id and name are used so the snapshot and prompt lookups
    // still have a key.
    val personaId = persona?.id ?: "liqinghan"
    val personaName = persona?.name ?: "\u674e\u6e05\u83e1"
    val snap = CompanionStore.snapshot(personaId)
    // Falls back from the companion snapshot to the latest user record's timestamp, then to 0 when
    // neither exists.
    val lastInteractionAt = snap?.lastChatAt
        ?: records.lastOrNull { it.role == "user" }?.ts
        ?: 0L
    val basePrompt = PersonaStore.systemPrompt(context, personaId)
    // Snippets are joined in this fixed order with no separator, so any spacing must come from the
    // snippets themselves.
    val system = basePrompt +
        MemoryContext.relationshipSnippet(context, personaId, userText) +
        ConversationTiming.snippet(records) +
        MomentsContext.snippet(context, personaId, personaName) +
        ToolContext.snippet(context, userText) +
        CompanionContext.snippet(context, personaId, userText) +
        LifeContext.snippet(context, personaId, personaName, lastInteractionAt) +
        LocalEngine.thoughtSnippet(context) +
        LocalEngine.stickerSnippet() +
        LocalEngine.imageGenSnippet(context) +
        ActivityContext.continuitySnippet(context, personaId, userText)

    // A non-blank configured model wins over the persona's model, which wins over the hard-coded
    // default.
    val model = config.model.ifBlank { persona?.model ?: "claude-sonnet-4-20250514" }
    val req = LocalEngine.anthropicRequest(
        config,
        model,
        system,
        records,
        userText,
        imageBase64,
        1024,
        persona?.temperature ?: 0.8,
    )

    // execute() blocks the calling thread, and use closes the response on every path, including
    // the throws below.
    LocalEngine.http.newCall(req).execute().use { resp ->
        val body = resp.body?.string().orEmpty()
        if (!resp.isSuccessful) {
            // The API's own error message is preferred, and a parse failure or blank message falls
            // back to the status-specific text.
            val apiMsg = runCatching {
                LocalEngine.json.decodeFromString(LocalEngine.AnthropicResponse.serializer(), body).error?.message
            }.getOrNull()?.takeIf { it.isNotBlank() }
            throw ApiException(
                resp.code,
                apiMsg ?: when (resp.code) {
                    401 -> "Claude API Key \u65e0\u6548\u6216\u5df2\u8fc7\u671f"
                    429 -> "Claude \u8bf7\u6c42\u592a\u9891\u7e41\u6216\u989d\u5ea6\u53d7\u9650"
                    else -> "Claude \u8bf7\u6c42\u5931\u8d25\uff08HTTP ${resp.code}\uff09"
                },
            )
        }
        // Only text blocks form the reply; inner thoughts are stripped before it is shown.
        val reply = runCatching {
            LocalEngine.json.decodeFromString(LocalEngine.AnthropicResponse.serializer(), body)
                .content.filter { it.type == "text" }.joinToString("") { it.text }.trim()
        }.getOrNull()?.let { InnerThoughtSanitizer.visibleReply(it) }.orEmpty()
        // An unparseable body, no text blocks, or a reply emptied by sanitizing all end here with
        // status 502.
        if (reply.isBlank()) {
            throw ApiException(502, "Claude \u6ca1\u6709\u8fd4\u56de\u5185\u5bb9")
        }
        return reply
    }
}

/** [claudeChat] in the argument order the engine's callers use. */
internal suspend fun LocalEngine.claudeChat(
    context: Context,
    persona: Persona?,
    records: List<ChatRecord>,
    message: String,
    imageBase64: String?,
    config: ApiConfig,
): String = com.misatia.chat.data.claudeChat(context, records, message, config, imageBase64, persona)
