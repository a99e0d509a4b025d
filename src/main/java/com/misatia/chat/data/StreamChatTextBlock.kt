/*
 * Streams a chat completion reply line by line, sending each non-empty text delta from `data:`
 * lines to the producer channel and reporting token usage through an optional callback.
 * readChatStream builds one instance per request and invokes it once. Every line read is also
 * kept, so that if no delta arrives the whole body is decoded again as a single completion
 * response.
 */
package com.misatia.chat.data

import com.misatia.chat.data.api.ApiException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import t8.u_2
import t8.*

/** 流式读取对话补全响应，把文字增量逐段发送到 [producer]。 */
private class StreamChatTextBlock(
    /** 对话补全请求。 */
    private val httpRequest: u_2,
    private val producer: ProducerScope<String>,
    private val onUsage: (((LocalEngine.ProviderUsage) -> Unit))?,
) {
    // Throws ApiException carrying k when c() is false; a null n or M() ends the call without
    // sending anything.
    suspend operator fun invoke() {
        LocalEngine.http.b(httpRequest).f().use { response ->
            if (!response.c()) {
                throw ApiException(response.k, "生成失败（HTTP ${response.k}）")
            }
            val body = response.n ?: return@use
            val channel = body.M() ?: return@use
            // 同时累积整段响应体：若没有收到任何文字增量，回退按整段 JSON 解析。
            val collected = StringBuilder()
            var parsedAnyData = false
            while (true) {
                val line = channel.s() ?: break
                collected.appendLine(line)
                // Lines without the data: prefix, such as blank separators, are kept in collected
                // but not decoded.
                if (line.isBlank() || !line.startsWith("data:")) continue
                val data = line.removePrefix("data:").trim()
                if (data == "[DONE]") break
                // A payload that fails to decode becomes null and is skipped instead of ending the
                // stream.
                val chunk = runCatching { LocalEngine.json.decodeFromString<LocalEngine.StreamChunk>(data) }.getOrNull()
                // Usage is reported only if either count is positive, so a chunk with both counts
                // zero triggers no callback.
                chunk?.usage?.takeIf {
                    it.promptTokens > 0 || it.completionTokens > 0
                }?.let {
                    onUsage?.invoke(
                        LocalEngine.ProviderUsage(
                            promptTokens = it.promptTokens,
                            completionTokens = it.completionTokens
                        )
                    )
                }
                val piece = chunk?.choices?.firstOrNull()?.delta?.content
                if (!piece.isNullOrEmpty()) {
                    producer.send(piece)
                    parsedAnyData = true
                }
            }
            // 非流式回退：未收到任何增量时，按整段响应取 choices[0].message.content。
            if (!parsedAnyData) {
                // Decodes everything collected, including any data: prefixes, so a real event
                // stream yields null here and nothing more is sent.
                val full = runCatching {
                    LocalEngine.json.decodeFromString<LocalEngine.ChatCompletionResponse>(collected.toString())
                }.getOrNull()
                full?.usage?.takeIf {
                    it.promptTokens > 0 || it.completionTokens > 0
                }?.let {
                    onUsage?.invoke(
                        LocalEngine.ProviderUsage(
                            promptTokens = it.promptTokens,
                            completionTokens = it.completionTokens
                        )
                    )
                }
                // Content may be a plain string or an array of blocks; blocks are joined without a
                // separator, e.g. [{"text":"Hi"},{"text":" there"}] gives "Hi there", then the
                // result is trimmed.
                val text = when (val c = full?.choices?.firstOrNull()?.message?.content) {
                    is JsonPrimitive -> c.contentOrNull
                    null -> null
                    else -> c.jsonArray.joinToString("") { extractText(it) }
                }?.trim()
                if (!text.isNullOrEmpty()) producer.send(text)
            }
        }
    }

    companion object {
        /** 从内容块 `{"text":"…"}` 取出文字（没有 text 时返回空串）。 */
        private fun extractText(element: JsonElement): CharSequence =
            element.jsonObject["text"]?.jsonPrimitive?.contentOrNull ?: ""
    }
}

/** Reads one streamed Chat Completions reply: text pieces go to [producer], usage to [onUsage]. */
internal suspend fun readChatStream(
    httpRequest: u_2,
    producer: ProducerScope<String>,
    onUsage: (LocalEngine.StreamUsage?) -> Unit,
) = StreamChatTextBlock(httpRequest, producer, onUsage)()
