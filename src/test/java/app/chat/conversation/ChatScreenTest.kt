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

    @Test
    fun aTypedMessageIsSentAndTheReplyShowsAndIsSaved() {
        val route = ChatRoute("liqinghan", "李清寒", sessionId = "c6")
        val key = "liqinghan::c6"
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val cache = mutableStateMapOf<Any?, Any?>()
        val backStack = mutableStateListOf<Any?>()
        val messages = mutableStateOf<List<ChatMessage>>(emptyList())
        val loaded = mutableStateOf(false)
        val replyJob = mutableStateOf<Job?>(null)
        val idCounter = mutableStateOf(0L)
        val busy = mutableStateOf(false)
        val activeAgent = mutableStateOf<String?>(null)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val scope = rememberCoroutineScope()
            LaunchedEffect("liqinghan", "c6", false, block = SessionLoadEffect(route, context, "liqinghan", "c6", cache, key, messages, loaded, activeAgent, null))
            LaunchedEffect("liqinghan", "c6", false, block = SessionRefreshEffect(route, context, "liqinghan", "c6", cache, key, messages, null))
            ChatScreen(
                "liqinghan", route.agentName, false, { backStack.removeLastOrNull() }, messages.value, busy.value,
                ChatEventHandler(route, scope, activity, cache, key, messages, context, "liqinghan", replyJob, idCounter, "c6", busy, 0),
                ChatEventHandler(route, scope, activity, cache, key, messages, context, "liqinghan", replyJob, idCounter, "c6", busy, 1),
                ChatMessageCallback(scope, messages, cache, key, route, context, "liqinghan", "c6", 0),
                ChatMessageCallback(cache, key, route, scope, messages, context, "liqinghan", "c6"),
                ChatStateCallback(cache, key, route, scope, messages, replyJob, context, "liqinghan", "c6"),
                ChatActivityCallback(activity, cache, key, messages, replyJob, idCounter, scope, busy, context, "liqinghan", route, "c6"),
                ChatMessageCallback(scope, messages, cache, key, route, context, "liqinghan", "c6", 2),
                AgentAction(backStack, "liqinghan", route, 1), StateAction(8, replyJob), AgentAction(backStack, "liqinghan", route, 0),
                { backStack.removeLastOrNull() }, SessionAction(backStack, "liqinghan", route, "c6"),
                currentComposer, 0,
            )
        }
        rule.waitUntil(30_000) { loaded.value }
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

    companion object {
        private lateinit var server: HttpServer

        @JvmStatic @BeforeClass
        fun start() { server = stubs.LlmStandIn.start(0) }

        @JvmStatic @AfterClass
        fun stop() = server.stop(0)
    }
}
