/*
 * Drives ChatRepository.sendStream end to end against an HTTP server from stubs.LlmStandIn,
 * started once for the class. The server's reply text gives the model, the last user message and
 * counts of messages and system-prompt characters. Each test saves an ApiConfig aimed at that
 * server through useModel, then collects the streamed pieces and the usage callback values. The
 * cases cover the persona prompt reaching the request, a failing model handing over to the
 * fallback provider, the missing-key error, and Claude streaming.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.data.api.ApiException
import com.misatia.chat.data.models.ChatRecord
import com.misatia.chat.data.models.Persona
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat job as the app runs it: ChatRepository → LocalEngine → the LLM stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatReplyTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so it is read on each use; the server and its port exist only after start() has
     * run.
     */
    private val base get() = "http://127.0.0.1:${server.address.port}/v1"
    /**
     * Two earlier turns. With the system prompt and the new message, the chat request carries four
     * messages; in the Claude case it carries three, because the system prompt is sent apart.
     */
    private val history = listOf(ChatRecord("user", "早"), ChatRecord("assistant", "早呀"))

    // No location fix under test: the reply's weather lookup would wait on the main looper runBlocking holds.
    @Before
    fun keystoreAndNoWeather() = runBlocking { FakeAndroidKeyStore.install(); SettingsStore.setWeatherEnabled(context, false) }

    /**
     * The provider saved last is the one the agent uses, so the order of these calls decides which
     * model replies.
     */
    private suspend fun useModel(provider: String, model: String, key: String = "k") =
        SettingsStore.saveApiConfig(context, provider, ApiConfig(provider = provider, baseUrl = base, apiKey = key, model = model))

    /**
     * Collects every streamed piece and appends each usage callback value to usages.
     */
    private suspend fun reply(persona: String, usages: MutableList<Any?> = mutableListOf()): List<String> =
        ChatRepository.sendStream(context, persona, history, "你好") { usages += it }.toList()

    @Test
    fun aReplyStreamsWithThePersonasSystemPrompt() = runBlocking {
        PersonaStore.saveOverride(context, Persona(id = "tester", name = "测试员", systemPrompt = "你是测试员，说话简短。".repeat(200)))
        useModel("custom", "stand-in-chat")
        val personaPrompt = PersonaStore.systemPrompt(context, "tester")
        val usages = mutableListOf<Any?>()
        val pieces = reply("tester", usages)
        assertTrue(pieces.size > 1)
        // The joined pieces must form the whole reply; the !! fails the test if the pattern does
        // not match.
        val m = Regex("""\[stand-in-chat] 你好 \(messages=4, system=(\d+) chars\)""").matchEntire(pieces.joinToString(""))!!
        // The system prompt sent is longer than the persona prompt alone, so more text is added
        // around it.
        assertTrue(m.groupValues[1].toInt() > personaPrompt.length)
        // Usage is reported once per reply, not once per streamed piece.
        assertEquals(1, usages.size)
        assertTrue((usages[0] as LocalEngine.ProviderUsage).completionTokens > 0)
    }

    @Test
    fun theFallbackModelRepliesWhenTheFirstFails() = runBlocking {
        useModel("openai", "stand-in-chat")
        SettingsStore.setFallbackProvider(context, "openai")
        useModel("custom", "stand-in-fail")
        assertTrue(reply("liqinghan").joinToString("").startsWith("[stand-in-chat] 你好"))
    }

    @Test
    fun withoutAnApiKeyTheAppSaysWhereToSetOne() = runBlocking {
        // This test saves no config, so there is no key, and sendStream fails with code 401 and a
        // message pointing to the model API settings.
        val error = runCatching { reply("liqinghan") }.exceptionOrNull() as ApiException
        assertEquals(401, error.code)
        assertEquals("还没配置 API Key，先到 设置 → 模型 API 里填一下", error.message)
    }

    @Test
    fun claudeRepliesStreamOverTheMessagesApi() = runBlocking {
        // Claude must also reply in several pieces, with one usage report.
        useModel("claude", "claude-test")
        val usages = mutableListOf<Any?>()
        val pieces = reply("liqinghan", usages)
        assertTrue(pieces.size > 1)
        assertTrue(Regex("""\[claude-test] 你好 \(messages=3, system=\d+ chars\)""").matches(pieces.joinToString("")))
        assertEquals(1, usages.size)
    }

    companion object {
        private lateinit var server: HttpServer

        @JvmStatic @BeforeClass
        fun start() { server = stubs.LlmStandIn.start(0) }

        @JvmStatic @AfterClass
        fun stop() = server.stop(0)
    }
}
