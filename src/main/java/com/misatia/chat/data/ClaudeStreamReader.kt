package com.misatia.chat.data

import com.misatia.chat.data.api.ApiException

import kotlinx.coroutines.channels.ProducerScope

import t8.u_2
import t8.*

/**
 * Claude (Anthropic Messages API) streaming. Reads the SSE `data:` lines and
 * emits each event's incremental `delta.text`. Falls back to a single chunk
 * with the parsed `content[].text` if the stream has no deltas, so a
 * non-streaming-style reply is never lost.
 */
internal suspend fun ProducerScope<String>.streamClaude(
    req: u_2,
    onUsage: ((LocalEngine.ProviderUsage) -> Unit)? = null,
) {
    LocalEngine.http.b(req).f().use { resp ->
        if (!resp.c()) throw ApiException(resp.k, "Claude 生成失败（HTTP ${resp.k}）")
        // Without a body or source, nothing is sent and no usage is reported.
        val body = resp.n ?: return
        val source = body.M() ?: return
        val accumulated = StringBuilder()
        var emitted = false
        // Token counts reported across the stream; keep the latest non-zero values.
        var inTok = 0L
        var outTok = 0L
        while (true) {
            val line = source.s() ?: break
            // Every line is kept, not only data lines, so the fallback can parse a plain JSON
            // body.
            accumulated.append(line).append('\n')
            if (line.isBlank() || !line.startsWith("data:")) continue
            val data = line.substringAfter("data:").trim()
            // A payload that fails to parse becomes null and is skipped instead of ending the
            // stream.
            val event: LocalEngine.AnthropicStreamEvent? = runCatching {
                LocalEngine.json.decodeFromString<LocalEngine.AnthropicStreamEvent>(data)
            }.getOrNull()
            val text = event?.delta?.text
            // Only positive counts overwrite, so a later event reporting zero keeps the earlier
            // value.
            event?.message?.usage?.let { if (it.inputTokens > 0) inTok = it.inputTokens }
            event?.usage?.let {
                if (it.inputTokens > 0) inTok = it.inputTokens
                if (it.outputTokens > 0) outTok = it.outputTokens
            }
            if (!text.isNullOrEmpty()) {
                send(text)
                emitted = true
            }
        }
        // No deltas came — parse the whole body as a complete Messages response.
        if (!emitted) {
            val joined = runCatching {
                LocalEngine.json.decodeFromString<LocalEngine.AnthropicResponse>(accumulated.toString())
                    .content
                    .filter { it.type == "text" }
                    .joinToString("") { it.text }
                    .trim()
            }.getOrNull()
            if (!joined.isNullOrEmpty()) send(joined)
        }
        // Usage is reported once, after the stream ends, and only if some count is positive.
        if ((inTok > 0 || outTok > 0) && onUsage != null) {
            onUsage(LocalEngine.ProviderUsage(inTok, outTok))
        }
    }
}
