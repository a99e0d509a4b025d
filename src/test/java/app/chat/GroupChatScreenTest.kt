package app.chat

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat.ui3.RoomScreenLambda
import app.route.RoomChatRoute
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.RoomStore
import com.misatia.chat.data.SettingsStore
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The group room chat as the home shell's room entry composes it: type, send, see the members reply. */
@RunWith(RobolectricTestRunner::class)
class GroupChatScreenTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aTypedMessageIsStoredAndTheMemberThePlanNamesReplies() {
        val agents = listOf(AddedAgent("g1", "云朵"), AddedAgent("g2", "阿杰"))
        val room = runBlocking {
            FakeAndroidKeyStore.install()
            SettingsStore.setWeatherEnabled(context, false)
            SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom",
                baseUrl = "http://127.0.0.1:${server.address.port}/v1", apiKey = "k", model = "stand-in-chat"))
            agents.forEach { AgentStore.add(context, it) }
            RoomStore.createRoom(context, "周末小队", listOf("g1", "g2"))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val backStack = mutableStateListOf<Any?>()
        val agentsState = mutableStateOf<Any?>(agents)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val scope = rememberCoroutineScope()
            RoomScreenLambda(context, RoomChatRoute(room.id, room.name), scope, activity, agentsState, backStack)
                .invoke(null, currentComposer, 0)
        }
        rule.onNode(hasSetTextAction()).performTextInput("阿杰，周末我们去爬山吧")
        rule.onNodeWithText("发送").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("[stand-in-chat]", substring = true)).fetchSemanticsNodes().size == 1 }
        // The reply shows before the store has written it: wait for both messages there too.
        rule.waitUntil(30_000) { runBlocking { RoomStore.messagesFlow(context, room.id).first() }.size >= 2 }
        val saved = runBlocking { RoomStore.messagesFlow(context, room.id).first() }
        assertEquals(listOf("user" to "阿杰，周末我们去爬山吧"), saved.take(1).map { it.role to it.content })
        // RoomChatEngine's plan names the member addressed (the stand-in picks from the members listed).
        assertEquals(listOf("阿杰"), saved.drop(1).map { it.senderName })
        assertTrue(saved[1].content, saved[1].content.contains("周末我们去爬山吧"))
        runBlocking { agents.forEach { AgentStore.remove(context, it.id) } }
    }

    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic
        fun start() { server = stubs.LlmStandIn.start(0) }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }
}
