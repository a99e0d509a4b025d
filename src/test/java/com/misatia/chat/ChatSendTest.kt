package com.misatia.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.chat.ui5.ChatMessage
import app.chat.ui5.MemberRole
import app.chat.ui5.MessageType
import app.route.ChatRoute
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.LocalReminderStore
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.Sticker
import com.misatia.chat.data.StickerStore
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The chat job as the chat screen's send callback runs it: MainActivity.sendMessage → the LLM stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatSendTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()
    /**
     * SupervisorJob keeps one failing child from cancelling the scope. send() watches this scope's
     * children to know when the reply is done.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * These states stand in for the chat screen's own: the cache, the message list, the id
     * counter, the busy flag and the streaming job.
     */
    private val cache = mutableStateMapOf<Any?, Any?>()
    private val messages: MutableState<List<ChatMessage>> = mutableStateOf(emptyList())
    private val idCounter = mutableStateOf(0L)
    private val busy = mutableStateOf(false)
    private val streaming = mutableStateOf<Job?>(null)

    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    private fun useModel(provider: String, model: String, key: String = "k") = runBlocking {
        SettingsStore.saveApiConfig(context, provider, ApiConfig(provider = provider, baseUrl = "http://127.0.0.1:${server.address.port}/v1", apiKey = key, model = model))
    }

    private fun send(text: String, route: ChatRoute = ChatRoute("liqinghan", "李清寒")) {
        // The conversation key is agentId/s1 and the session id is s1, which the first test reads
        // back from SessionStore.
        MainActivity.sendMessage(route, scope, activity, cache, "${route.agentId}/s1", messages, context, route.agentId, idCounter, busy, "s1", streaming, text, null, 0L, null)
        // The reply runs on its own; the main looper's clock is kept moving for the parts that
        // wait on it (the weather's one-shot location fix gives up after 8 s).
        while (scope.coroutineContext.job.children.any()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(10) }
    }

    @Test
    fun theFallbackModelFillsThePlaceholderAndATemporaryChatIsNotSaved() = runBlocking {
        useModel("openai", "stand-in-chat")
        SettingsStore.setFallbackProvider(context, "openai")
        useModel("custom", "stand-in-fail")
        send("在吗", ChatRoute("liqinghan", "李清寒", temporary = true))
        // Two messages: the user's text and the placeholder that the fallback filled.
        assertEquals(2, messages.value.size)
        assertTrue(messages.value[1].text, messages.value[1].text.startsWith("[stand-in-chat] 在吗"))
        // A temporary route keeps the sent text out of session s1's records.
        assertTrue(SessionStore.recordsFlow(context, "liqinghan", "s1").first().none { it.content == "在吗" })
    }

    @Test
    fun withoutAnApiKeyThePlaceholderSaysWhereToSetOne() {
        // This test saves no config, so the reply placeholder asks for an API key and is shown as
        // the agent's message.
        send("你好")
        assertEquals("还没配置 API Key，先到 设置 → 模型 API 里填一下", messages.value.last().text)
        assertEquals(MemberRole.AGENT, messages.value.last().role)
    }

    @Test
    fun withSpokenRepliesOnTheReplyCarriesItsSpeech() = runBlocking {
        val base = "http://127.0.0.1:${server.address.port}/v1"
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom", baseUrl = base, apiKey = "k", model = "stand-in-chat", ttsBaseUrl = base, ttsApiKey = "k"))
        // Spoken replies are on for all replies and are switched back off in finally, so later
        // tests do not get audio.
        SettingsStore.setTtsReplyMode(context, "all")
        try {
            send("唱首歌")
        } finally {
            SettingsStore.setTtsReplyMode(context, "off")
        }
        val audio = java.io.File(messages.value.last().audioPath!!)
        assertEquals("RIFF", String(audio.readBytes(), 0, 4))
    }

    companion object {
        private lateinit var server: HttpServer

        @JvmStatic @BeforeClass
        fun start() { server = stubs.LlmStandIn.start(0) }

        @JvmStatic @AfterClass
        fun stop() = server.stop(0)
    }
}
