/*
 * Calls LocalEngine directly against an HTTP server from stubs.LlmStandIn, started once for the
 * class. The server's replies give the model, the user text and counts of messages and system
 * characters. The tests cover generateText on the OpenAI-style and Claude paths with usage
 * reporting, and a Claude request built by anthropicRequest and streamed through streamClaude.
 * They also cover mapping errors to ApiException, and listModels.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.data.api.ApiException
import com.misatia.chat.data.models.ChatRecord
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LocalEngine's one-off generation, model list and Claude stream against the LLM stand-in. */
@RunWith(RobolectricTestRunner::class)
class LlmClientTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Builds a config aimed at the running server; port is read at call time, after start().
     */
    private fun config(provider: String = "custom", model: String = "stand-in-chat", key: String = "k") =
        ApiConfig(provider = provider, baseUrl = "http://127.0.0.1:$port/v1", apiKey = key, model = model)

    @Test
    fun generateTextReturnsTheReplyAndReportsUsage() = runBlocking {
        var usage: LocalEngine.ProviderUsage? = null
        val reply = LocalEngine.generateText(context, "系统", "你好", config(), 200, 0.7) { usage = it }
        // messages=2 counts the system prompt and the user message; system=2 is the length of
        // "系统".
        assertEquals("[stand-in-chat] 你好 (messages=2, system=2 chars)", reply)
        assertTrue(usage!!.promptTokens > 0 && usage!!.completionTokens > 0)
    }

    @Test
    fun claudeGoesToMessagesWithTheSystemPromptApart() = runBlocking {
        var usage: LocalEngine.ProviderUsage? = null
        val reply = LocalEngine.generateText(context, "系统提示", "hi", config("claude", "claude-test"), 200, 0.7) { usage = it }
        // For Claude only the user message is in the list (messages=1), while the four-character
        // system prompt travels separately.
        assertEquals("[claude-test] hi (messages=1, system=4 chars)", reply)
        assertTrue(usage!!.promptTokens > 0 && usage!!.completionTokens > 0)
    }

    @Test
    fun claudeStreamSendsDeltasAndReportsUsageOnceAtTheEnd() = runBlocking {
        val history = listOf(ChatRecord("user", "早"), ChatRecord("assistant", "早呀"))
        // stream = true builds a streaming request. The two history turns plus 在吗 give messages=3,
        // and the two-character 人设 gives system=2.
        val request = LocalEngine.anthropicRequest(config("claude", "claude-test"), "claude-test", "人设", history, "在吗", null, 300, 0.8, stream = true)
        val usages = mutableListOf<LocalEngine.ProviderUsage>()
        // Runs inside channelFlow, so the deltas streamClaude emits become the flow's elements for
        // toList.
        val pieces = channelFlow { streamClaude(request) { usages += it } }.toList()
        assertTrue(pieces.size > 1)
        assertEquals("[claude-test] 在吗 (messages=3, system=2 chars)", pieces.joinToString(""))
        assertEquals(1, usages.size)
        assertTrue(usages[0].promptTokens > 0 && usages[0].completionTokens > 0)
    }

    @Test
    fun providerErrorsBecomeApiExceptions() = runBlocking {
        val failed = runCatching { LocalEngine.generateText(context, "s", "u", config(model = "stand-in-fail"), 50, 0.5) }
        assertEquals(500, (failed.exceptionOrNull() as ApiException).code)
        // An empty key ends in the message for HTTP 401.
        val noKey = runCatching { LocalEngine.generateText(context, "s", "u", config(key = ""), 50, 0.5) }
        assertEquals("生成失败（HTTP 401）", noKey.exceptionOrNull()!!.message)
    }

    @Test
    fun modelListComesFromTheProviderExceptForClaude() = runBlocking {
        val models = LocalEngine.listModels(config())
        // The list must come back already sorted.
        assertEquals(models.sorted(), models)
        assertTrue("stand-in-chat" in models)
        // Claude gets CLAUDE_FALLBACK_MODELS even when its base URL points at port 1.
        assertEquals(LocalEngine.CLAUDE_FALLBACK_MODELS, LocalEngine.listModels(config("claude").copy(baseUrl = "http://127.0.0.1:1/v1")))
    }

    companion object {
        private lateinit var server: HttpServer
        /**
         * A getter, because server is assigned only in start().
         */
        private val port get() = server.address.port

        @JvmStatic @BeforeClass
        fun start() { server = stubs.LlmStandIn.start(0) }

        @JvmStatic @AfterClass
        fun stop() = server.stop(0)
    }
}
