/*
 * Builds a streaming Claude request for one persona and hands it to the request-taking
 * streamClaude overload, whose text chunks go into this producer scope. Persona data supplies the
 * display name, model fallback and temperature. The system prompt is the persona prompt followed
 * by each context snippet, and the last-chat timestamp feeds LifeContext.
 */
package com.misatia.chat.data

import android.content.Context

import com.misatia.chat.data.models.ChatRecord

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext

/** Prepare the prompt (memory context + system prompt + request) and stream Claude. */
internal suspend fun ProducerScope<String>.streamClaude(
    context: Context,
    personaId: String,
    records: List<ChatRecord>,
    message: String,
    config: ApiConfig,
    imageBase64: String?,
    onUsage: ((LocalEngine.ProviderUsage) -> Unit)?,
) {
    val persona = PersonaStore.load(context, personaId)
    // With no loaded persona, the raw id stands in as the name for the snippets.
    val name = persona?.name ?: personaId
    val stats = CompanionStore.snapshot(personaId)
    // When the user last spoke: from the companion stats, else from the last user record.
    val ts = if (stats != null) {
        stats.lastChatAt
    } else {
        // With no user record at all, the timestamp is 0L.
        records.lastOrNull { it.role == "user" }?.ts ?: 0L
    }
    // System prompt followed by the context snippets, in this order.
    val systemPrompt = PersonaStore.systemPrompt(context, personaId) +
        MemoryContext.relationshipSnippet(context, personaId, message) +
        ConversationTiming.snippet(records) +
        MomentsContext.snippet(context, personaId, name) +
        ToolContext.snippet(context, message) +
        CompanionContext.snippet(context, personaId, message) +
        LifeContext.snippet(context, personaId, name, ts) +
        LocalEngine.thoughtSnippet(context) +
        LocalEngine.stickerSnippet() +
        LocalEngine.imageGenSnippet(context) +
        ActivityContext.continuitySnippet(context, personaId, message)
    // A non-blank config model wins; otherwise the persona model, then the fixed default. Without
    // a persona, temperature is 0.8, and replies are capped at 1024 tokens.
    val req = LocalEngine.anthropicRequest(
        config = config,
        model = config.model.ifBlank { persona?.model ?: "claude-sonnet-4-20250514" },
        system = systemPrompt,
        records = records,
        message = message,
        imageBase64 = imageBase64,
        maxTokens = 1024,
        temperature = persona?.temperature ?: 0.8,
        stream = true,
    )
    // The overload's blocking HTTP read and line loop run on the IO dispatcher, off the caller's
    // thread.
    withContext(Dispatchers.IO) {
        streamClaude(req, onUsage)
    }
}
