package app.chat.conversation

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat.actions.StateAction
import app.chat.ui3.AgentAction
import app.chat.ui3.ChatActivityCallback
import app.chat.ui3.ChatEventHandler
import app.chat.ui3.ChatMessageCallback
import app.chat.ui3.ChatStateCallback
import app.chat.ui3.SessionAction
import app.chat.ui3.SessionLoadEffect
import app.chat.ui3.SessionRefreshEffect
import app.chat.ui5.ChatMessage
import app.chat.ui5.MessageType
import com.misatia.chat.data.AuxiliaryService
import app.route.ChatRoute
import com.misatia.chat.MainActivity
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.sun.net.httpserver.HttpServer
import android.os.Looper
import app.chat.ui5.MemberRole
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The one-to-one chat as the home shell's chat variant composes it: type, send, see the reply. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun standInModel() = runBlocking {
        FakeAndroidKeyStore.install()
        SettingsStore.setWeatherEnabled(context, false)
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom",
            baseUrl = "http://127.0.0.1:${server.address.port}/v1", apiKey = "k", model = "stand-in-chat"))
    }

    private val messages = mutableStateOf<List<ChatMessage>>(emptyList())
    private val busy = mutableStateOf(false)
    private lateinit var activity: ComponentActivity

    /** The chat of session [session] as the shell composes it; returns the message cache. */
    private fun openChat(session: String): Map<Any?, Any?> {
        val route = ChatRoute("liqinghan", "李清寒", sessionId = session)
        val key = "liqinghan::$session"
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        val cache = mutableStateMapOf<Any?, Any?>()
        val backStack = mutableStateListOf<Any?>()
        val loaded = mutableStateOf(false)
        val replyJob = mutableStateOf<Job?>(null)
        val idCounter = mutableStateOf(0L)
        val activeAgent = mutableStateOf<String?>(null)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val scope = rememberCoroutineScope()
            LaunchedEffect("liqinghan", session, false, block = SessionLoadEffect(route, context, "liqinghan", session, cache, key, messages, loaded, activeAgent, null))
            LaunchedEffect("liqinghan", session, false, block = SessionRefreshEffect(route, context, "liqinghan", session, cache, key, messages, null))
            ChatScreen(
                "liqinghan", route.agentName, false, { backStack.removeLastOrNull() }, messages.value, busy.value,
                ChatEventHandler(route, scope, main, cache, key, messages, context, "liqinghan", replyJob, idCounter, session, busy, 0),
                ChatEventHandler(route, scope, main, cache, key, messages, context, "liqinghan", replyJob, idCounter, session, busy, 1),
                ChatMessageCallback(scope, messages, cache, key, route, context, "liqinghan", session, 0),
                ChatMessageCallback(cache, key, route, scope, messages, context, "liqinghan", session),
                ChatStateCallback(cache, key, route, scope, messages, replyJob, context, "liqinghan", session),
                ChatActivityCallback(main, cache, key, messages, replyJob, idCounter, scope, busy, context, "liqinghan", route, session),
                ChatMessageCallback(scope, messages, cache, key, route, context, "liqinghan", session, 2),
                AgentAction(backStack, "liqinghan", route, 1), StateAction(8, replyJob), AgentAction(backStack, "liqinghan", route, 0),
                { backStack.removeLastOrNull() }, SessionAction(backStack, "liqinghan", route, session),
                currentComposer, 0,
            )
        }
        rule.waitUntil(30_000) { loaded.value }
        return cache
    }

    @Test
    fun aTypedMessageIsSentAndTheReplyShowsAndIsSaved() {
        val cache = openChat("c6")
        val key = "liqinghan::c6"
        rule.onNode(hasSetTextAction()).performTextInput("你好")
        rule.onNodeWithText("发送").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("[stand-in-chat] 你好", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(30_000) { runBlocking { SessionStore.recordsFlow(context, "liqinghan", "c6").first() }.size == 2 }
        val saved = runBlocking { SessionStore.recordsFlow(context, "liqinghan", "c6").first() }
        assertEquals(listOf("user" to "你好"), saved.take(1).map { it.role to it.content })
        assertTrue(saved[1].content, saved[1].content.startsWith("[stand-in-chat] 你好"))
        assertEquals(messages.value, cache[key])
        assertEquals(false, busy.value)
    }

    @Test
    fun regenerateAnswersTheLastMessageAgainAndRecallTakesItBackWithItsReply() {
        val route = ChatRoute("liqinghan", "李清寒", sessionId = "c6r")
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val cache = mutableStateMapOf<Any?, Any?>()
        val messages = mutableStateOf(listOf(
            ChatMessage(1L, MemberRole.USER, "早安", "08:00", ts = 1L), ChatMessage(2L, MemberRole.AGENT, "旧回复", "08:00", ts = 2L)))
        val replyJob = mutableStateOf<Job?>(null)
        val busy = mutableStateOf(false)
        fun settle() { while (scope.coroutineContext.job.children.any()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(10) } }
        fun saved() = runBlocking { SessionStore.recordsFlow(context, "liqinghan", "c6r").first() }.map { it.content }

        ChatActivityCallback(activity, cache, "k", messages, replyJob, mutableStateOf(2L), scope, busy, context, "liqinghan", route, "c6r")(2L)
        settle()
        assertEquals(listOf(1L, 3L), messages.value.map { it.id })
        assertTrue(messages.value[1].text, messages.value[1].text.startsWith("[stand-in-chat] 早安"))
        assertEquals(messages.value.map { it.text }, saved())

        ChatStateCallback(cache, "k", route, scope, messages, replyJob, context, "liqinghan", "c6r")(1L)
        settle()
        assertEquals(emptyList<ChatMessage>(), messages.value)
        assertEquals(emptyList<String>(), saved())
    }

    @Test
    fun aVoiceMessageIsRecognisedAndSentAndADocumentsTextFillsTheInput() {
        val base = "http://127.0.0.1:${server.address.port}/v1"
        runBlocking {
            SettingsStore.setVoiceCloudEnabled(context, true)
            SettingsStore.saveAuxiliaryServices(context, listOf(AuxiliaryService(purpose = "asr", provider = "custom", baseUrl = base, apiKey = "k", model = "stand-in-asr")))
        }
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        com.misatia.chat.data.RealTimeMicrophone.install()
        try {
            speakAVoiceMessage()
        } finally {
            runBlocking { SettingsStore.setVoiceCloudEnabled(context, false); SettingsStore.saveAuxiliaryServices(context, emptyList()) }
        }

        val notes = java.io.File(context.cacheDir, "trip.txt").apply { writeText("周六出发") }
        rule.onNodeWithContentDescription("文件").performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(notes)))
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("【trip.txt】\n周六出发")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun speakAVoiceMessage() {
        openChat("c6v")
        rule.onNodeWithContentDescription("语音").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("正在听…")).fetchSemanticsNodes().isNotEmpty() }
        Thread.sleep(300)
        rule.onNodeWithContentDescription("停止录音").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("[stand-in-chat] 听到一段", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        val voice = messages.value.first()
        assertEquals(MessageType.VOICE, voice.type)
        assertTrue(voice.text, Regex("听到一段\\d+\\.\\d秒的语音").matches(voice.text))
        assertTrue(java.io.File(voice.audioPath!!).length() > 44)
    }

    companion object {
        private lateinit var server: HttpServer

        @JvmStatic @BeforeClass
        fun start() { server = stubs.LlmStandIn.start(0) }

        @JvmStatic @AfterClass
        fun stop() = server.stop(0)
    }
}
