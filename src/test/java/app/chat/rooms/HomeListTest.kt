package app.chat.rooms

import androidx.activity.ComponentActivity
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import app.chat.ui3.BackStackAction
import app.chat.ui3.RoomListCallback
import app.chat.ui3.RoomPrefsCallback
import app.chat.ui3.RoomStateCallback
import app.route.ChatRoute
import app.route.HomeRoute
import app.route.RoomChatRoute
import app.route.SettingsRoute
import app.settings.ScreenDriver
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.HomePrefs
import com.misatia.chat.data.HomeStore
import com.misatia.chat.data.models.ChatRecord
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The home list: chats ordered pinned first then newest, opened from a tap; rooms; the header's action. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeListTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @Test
    fun theListOpensChatsAndRoomsAndKeepsPinnedChatsOnTop() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val ids = mapOf("小云" to "yunshu", "清菡" to "liqinghan")
        val keyOf: (String) -> Any? = { ids[it] }
        val scope = MainScope()
        val backStack = mutableStateListOf<Any?>(HomeRoute)
        val records = mutableStateMapOf<Any?, Any?>(
            "小云" to ChatRecord("assistant", "早上好", time = "08:00", ts = 2),
            "清菡" to ChatRecord("assistant", "晚安", time = "22:00", ts = 1),
        )
        val rooms = mutableStateOf<Any?>(listOf(AiRoom("room_1", "周末群")))
        val prefs = mutableStateOf<Any?>(emptyMap<String, HomePrefs>())
        val sessions = mutableStateOf<Any?>(mapOf("yunshu" to listOf<ChatRecord>(), "liqinghan" to listOf()))
        runBlocking { HomeStore.setUnreadCount(activity, "yunshu", 2) }
        val pin = RoomPrefsCallback(keyOf, scope, prefs, activity, 0)
        activity.setContent {
            LaunchedEffect(Unit) { HomeStore.prefsFlow(activity).collect { prefs.value = it } }
            val byName = ids.keys.associateWith { (prefs.value as Map<*, *>)[keyOf(it)] as HomePrefs? ?: HomePrefs() }
            RoomListScreen(
                ids.keys, records, byName, rooms.value as List<*>, mutableStateMapOf<Any?, Any?>(),
                RoomListCallback(keyOf, scope, backStack, activity, 0), c0.m_2(backStack, 9, rooms),
                BackStackAction(backStack, 4), BackStackAction(backStack, 5),
                pin, RoomPrefsCallback(keyOf, scope, prefs, activity, 1),
                RoomStateCallback(keyOf, scope, activity, sessions), currentComposer, 0,
            )
        }
        val screen = ScreenDriver(activity)
        screen.waitFor("2")
        screen.waitUntil { top(activity, "清菡") > 0f }
        // Newest first while neither is pinned; the room's line falls back to its fixed text.
        val order = { top(activity, "小云") < top(activity, "清菡") }
        assertTrue(order() && screen.has("群聊已创建") && screen.has("早上好"))

        // The long-press menu (a popup, out of this driver's reach) calls the row's callbacks by name.
        pin("清菡")
        screen.waitUntil { !order() }

        screen.click("小云")
        assertEquals(ChatRoute("yunshu", "小云"), backStack.last())
        screen.waitUntil { !screen.has("2") }
        screen.click("周末群")
        assertEquals(RoomChatRoute("room_1", "周末群"), backStack.last())
        screen.click("设置")
        assertEquals(SettingsRoute, backStack.last())

        RoomStateCallback(keyOf, scope, activity, sessions)("清菡")
        screen.waitUntil { (sessions.value as Map<*, *>).keys == setOf("yunshu") }
    }

    /**
     * Where the row showing [title] starts on screen, after a layout pass (a lazy list's children
     * keep their first order, and here no frame lays the list out again by itself).
     */
    private fun top(activity: ComponentActivity, title: String): Float {
        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val view = root(activity.window.decorView)!!
        view.measureAndLayoutForTest()
        return view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
            ?.boundsInRoot?.top ?: -1f
    }
}
