package app.chat.ui3

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import app.route.AgentDetail
import app.route.GroupInfoRoute
import app.route.HomeRoute
import app.route.RoomChatRoute
import app.settings.ScreenDriver
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.RoomMessage
import com.misatia.chat.data.RoomStore
import com.misatia.chat.data.models.MarketPlugin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** ChatRoomContent: the group info page (PersonaRoute) and the plugin detail page (ThemeRoute). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatRoomContentTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    /**
     * Ends the composition and runs what it left queued on the main looper: a dispatch the looper
     * reset drops would leave Compose's main dispatcher stalled for the tests after this one.
     */
    @After
    fun finish() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
    @Test
    fun groupInfoListsOnlyTheMembersStillAmongTheAddedAgents() {
        val activity = controller.get()
        val room = runBlocking {
            AgentStore.replaceAll(activity, listOf(AddedAgent("a1", "小雨"), AddedAgent("a2", "阿星")))
            RoomStore.createRoom(activity, "周末群", listOf("a1", "a2", "gone"))
        }
        val agents = mutableStateOf(runBlocking { AgentStore.flow(activity).first() })
        val route = GroupInfoRoute(room.id, room.name)
        val backStack = mutableStateListOf<Any?>(HomeRoute, RoomChatRoute(room.id, room.name), route)
        activity.setContent {
            ChatRoomContent(activity, route, rememberCoroutineScope(), backStack, agents).invoke(route)
        }
        // The room info page's walk is RoomJobsTest; here a member who is no longer an added agent is left out.
        val screen = ScreenDriver(activity)
        screen.waitFor("群成员（2）")
        screen.waitFor("小雨、阿星")
        // 清空聊天记录 empties the room's messages (PermissionRequestAction kind 1: SpeechTask kind 5).
        runBlocking { RoomStore.addMessage(activity, RoomMessage(1L, room.id, "a1", "小雨", "assistant", "早", "09:00", 1L)) }
        screen.click("清空聊天记录")
        screen.waitUntil { runBlocking { RoomStore.messagesFlow(activity, room.id).first() }.isEmpty() }
        runBlocking { RoomStore.deleteRoom(activity, room.id) }
    }

    @Test
    fun pluginDetailAddsThePluginAsAnAgent() {
        val activity = controller.get()
        runBlocking { AgentStore.replaceAll(activity, emptyList()) }
        val route = AgentDetail(MarketPlugin(id = "eva", name = "EVA", description = "一位温柔的伙伴"))
        val backStack = mutableStateListOf<Any?>(HomeRoute, route)
        activity.setContent {
            // The agents state is fed from AgentStore, as the shell feeds it.
            val agents = remember { mutableStateOf(emptyList<AddedAgent>()) }
            LaunchedEffect(Unit) { AgentStore.flow(activity).collect { agents.value = it } }
            ChatRoomContent(route, rememberCoroutineScope(), activity, agents, backStack).invoke(route)
        }
        val screen = ScreenDriver(activity)
        screen.waitFor("一位温柔的伙伴")
        screen.click("添加智能体")
        // The label follows the stored agents.
        screen.waitFor("已添加")
        assertTrue(runBlocking { AgentStore.flow(activity).first() }.any { it.id == "eva" && it.name == "EVA" })
        screen.clickIcon(0)
        assertTrue(backStack.toList() == listOf<Any?>(HomeRoute))
        // Later tests meet no second agent named EVA on the home list.
        runBlocking { AgentStore.remove(activity, "eva") }
    }
}
