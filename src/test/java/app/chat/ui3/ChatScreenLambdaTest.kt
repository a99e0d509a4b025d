package app.chat.ui3

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import app.route.ChatRoute
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import app.route.FeedRoute
import app.route.HomeRoute
import app.settings.ScreenDriver
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** ChatScreenLambda kind 0, the contacts (RouteContentFactory's CONTACTS branch): a tapped name opens its chat, delete removes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatScreenLambdaTest {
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
    fun aContactOpensItsChatAndADeletedOneLeavesTheAgents() {
        val activity = controller.get()
        runBlocking { AgentStore.add(activity, AddedAgent("id_小雨", "小雨")) }
        val items = mutableStateOf(listOf(AddedAgent("id_小雨", "小雨")))
        val backStack = mutableStateListOf<Any?>(HomeRoute)
        val nameToId: (Any?) -> Any? = { name -> "id_$name" }
        activity.setContent {
            ChatScreenLambda(nameToId, rememberCoroutineScope(), activity, items, backStack, 0).content(HomeRoute)
        }
        val screen = ScreenDriver(activity)
        screen.waitFor("小雨")
        screen.click("小雨")
        assertEquals(ChatRoute("id_小雨", "小雨"), backStack.last())
        screen.clickIcon(screen.iconCount() - 1)
        screen.waitUntil { runBlocking { AgentStore.flow(activity).first() }.none { it.id == "id_小雨" } }
    }
}
