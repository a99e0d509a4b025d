package app.chat.ui3

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import app.route.ChatRoute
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

/** ChatScreenLambda kind 0 (RouteContentFactory's ConversationListRoute branch): adding by name opens a new chat. */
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
    fun addingANameStartsAConversationAndOpensItsChat() {
        val activity = controller.get()
        val items = mutableStateOf(listOf(ChatRoute("a1", "小雨")))
        val backStack = mutableStateListOf<Any?>(HomeRoute)
        val nameToId: (Any?) -> Any? = { name -> "id_$name" }
        activity.setContent {
            ChatScreenLambda(nameToId, rememberCoroutineScope(), activity, items, backStack, 0).invoke(HomeRoute)
        }
        val screen = ScreenDriver(activity)
        screen.waitFor("小雨")
        screen.click("动态")
        assertEquals(FeedRoute, backStack.last())

        screen.type("名字", "阿星")
        screen.click("添加")
        assertEquals(ChatRoute("id_阿星", "阿星"), backStack.last())
        screen.waitUntil { runBlocking { SessionStore.sessionListFlow(activity, "id_阿星").first() }.size == 2 }
    }
}
