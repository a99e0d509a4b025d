/*
 * Feeds readChatStream canned HTTP bodies from a local com.sun.net.httpserver server. It collects
 * the pieces the reader sends into a channelFlow, along with the usage values passed to its
 * callback. serve starts a fresh server on a free port and keeps it so stop can shut it down after
 * each test. read runs the reader to completion and returns the text pieces together with the
 * usages.
 */
package com.misatia.chat.data

import com.misatia.chat.data.api.ApiException
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Chat Completions stream reader's rules, on bodies written for each rule. */
class SseParsingTest {
    private var server: HttpServer? = null

    /**
     * The handler sends a fixed Content-Length and writes the whole body at once, so the reader
     * sees one complete response.
     */
    private fun serve(status: Int, type: String, body: String): Request {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { ex ->
            val bytes = body.toByteArray()
            ex.responseHeaders.set("Content-Type", type)
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        s.start()
        server = s
        return Request.Builder().url("http://127.0.0.1:${s.address.port}/v1/chat/completions").build()
    }

    private fun read(request: Request): Pair<List<String>, List<LocalEngine.StreamUsage?>> = runBlocking {
        val usages = mutableListOf<LocalEngine.StreamUsage?>()
        // toList ends once readChatStream returns and the channelFlow closes. The callback fills
        // usages during that run, so the list is complete by the time the pair is built.
        channelFlow { readChatStream(request, this) { usages += it } }.toList() to usages
    }

    @After
    fun stop() { server?.stop(0) }

    @Test
    fun onlyDataLinesUpToDoneCountAndBrokenOrEmptyOnesAreSkipped() {
        // Comment, event and blank lines are skipped. So are a data line that is not JSON, a delta
        // with no content, and everything after [DONE]. A data: line with no space still counts.
        // The zero-token usage is expected not to be reported, leaving only 7 and 2.
        val (pieces, usages) = read(serve(200, "text/event-stream", """
            : keep-alive
            event: chunk
            data: {"choices":[{"delta":{"role":"assistant","content":"你"}}]}
            data: {not json
            data: {"choices":[{"delta":{}}],"usage":{"prompt_tokens":0,"completion_tokens":0}}

            data:{"choices":[{"delta":{"content":" 好"}}]}
            data: {"choices":[],"usage":{"prompt_tokens":7,"completion_tokens":2}}
            data: [DONE]
            data: {"choices":[{"delta":{"content":"after"}}]}
        """.trimIndent()))
        assertEquals(listOf("你", " 好"), pieces)
        assertEquals(listOf(7L to 2L), usages.map { it!!.promptTokens to it.completionTokens })
    }

    @Test
    fun aWholeJsonReplyIsReadWhenNoDeltaCame() {
        // A non-streamed JSON body yields its message content joined from the text parts, with the
        // image part ignored and the result trimmed to 整段回复.
        val (pieces, usages) = read(serve(200, "application/json",
            """{"choices":[{"message":{"content":[{"type":"text","text":" 整段"},{"type":"image"},{"text":"回复 "}]}}],"usage":{"prompt_tokens":3,"completion_tokens":1}}"""))
        assertEquals(listOf("整段回复"), pieces)
        assertEquals(listOf(3L to 1L), usages.map { it!!.promptTokens to it.completionTokens })
    }

    @Test
    fun anHttpErrorIsAnApiExceptionWithItsCode() {
        // A 503 response surfaces as an ApiException carrying that status code, not as stream
        // text.
        val error = runCatching { read(serve(503, "application/json", """{"error":{"message":"busy"}}""")) }.exceptionOrNull()
        assertEquals(503, (error as ApiException).code)
    }
}
