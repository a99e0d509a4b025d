package app.chat.ui3

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.route.ChatRoute
import app.route.ContactsRoute
import app.route.FeedRoute
import app.route.HomeRoute
import app.route.HomeTab
import com.misatia.chat.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The shell as MainActivity hosts it after sign-in: the home with its tab bar, each tab, and back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeShellTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val backStack = mutableStateListOf<Any>(HomeRoute)

    /** The bar's item for [tab] (the home's header repeats some labels). */
    private fun tab(tab: HomeTab) = rule.onNode(hasText(tab.label) and isSelectable())

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun homeShowsEachTabOpensAndBackReturns() {
        // The built-in agent the home lists (an earlier test may have removed it).
        kotlinx.coroutines.runBlocking { com.misatia.chat.data.AgentStore.add(rule.activity, com.misatia.chat.data.AddedAgent("liqinghan", "李清菡")) }
        rule.runOnUiThread { rule.activity.setContent { HomeShell(rule.activity, backStack) } }
        // The start is the home: the chat list (its header: 设置, 我的) over the bar, CHATS picked.
        waitFor("我的")
        tab(HomeTab.CHATS).assertIsSelected()
        saveScreenshot("home-shell.png")
        // Each tab's root page: the contacts, the moments feed, the settings list, the Me page.
        val shows = mapOf(HomeTab.CONTACTS to "智能体商店", HomeTab.MOMENTS to "星圈", HomeTab.SETTINGS to "设置", HomeTab.ME to "Token 消耗", HomeTab.CHATS to "我的")
        for ((tab, text) in shows) {
            tab(tab).performClick()
            rule.waitForIdle()
            assertEquals(listOf(tab.route), backStack.toList())
            tab(tab).assertIsSelected()
            waitFor(text)
        }
        // A chat from the home list opens the chat screen (ChatRoute), and back returns home.
        tab(HomeTab.CHATS).performClick()
        waitFor("李清菡")
        rule.onNodeWithText("李清菡", substring = true).performClick()
        waitFor("发送")
        assertEquals(ChatRoute("liqinghan", "李清菡"), backStack.last())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertEquals(listOf<Any>(HomeRoute), backStack.toList())
        // A page pushed from a tab (the contacts' agent store), then the system back returns.
        tab(HomeTab.CONTACTS).performClick()
        waitFor("智能体商店")
        rule.onNodeWithText("智能体商店").performClick()
        rule.waitForIdle()
        assertEquals(listOf<Any>(ContactsRoute, FeedRoute), backStack.toList())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertEquals(listOf<Any>(ContactsRoute), backStack.toList())
        tab(HomeTab.CONTACTS).assertIsSelected()
    }

    @Test
    fun theHomesStartCountsUnreadMessagesAndWritesTodaysBirthdayLetter() {
        val context = rule.activity
        val server = stubs.LlmStandIn.start(0)
        val today = java.time.LocalDate.now().let { String.format("%02d-%02d", it.monthValue, it.dayOfMonth) }
        kotlinx.coroutines.runBlocking {
            com.misatia.chat.data.FakeAndroidKeyStore.install()
            com.misatia.chat.data.SettingsStore.saveApiConfig(context, "custom", com.misatia.chat.data.ApiConfig(provider = "custom",
                baseUrl = "http://127.0.0.1:${server.address.port}/v1", apiKey = "k", model = "stand-in-chat"))
            com.misatia.chat.data.AccountStore.save(context, com.misatia.chat.data.AccountState(email = "a@b.c", token = "t", access = true))
            com.misatia.chat.data.ProfileStore.setBirthday(context, "solar", today, "")
            com.misatia.chat.data.AgentStore.add(context, com.misatia.chat.data.AddedAgent("h1", "小星"))
            // A message that came while the user was away.
            com.misatia.chat.data.SessionStore.saveRecords(context, "h1", listOf(
                com.misatia.chat.data.models.ChatRecord("user", "晚安"), com.misatia.chat.data.models.ChatRecord("assistant", "早呀，醒了吗？")))
        }
        try {
            rule.runOnUiThread { rule.activity.setContent { HomeShell(rule.activity, backStack) } }
            rule.waitUntil(30_000) {
                rule.waitForIdle()
                kotlinx.coroutines.runBlocking { com.misatia.chat.data.SessionStore.recordsFlow(context, "h1").first() }.any { "用户的生日" in it.content }
            }
            assertEquals(1, kotlinx.coroutines.runBlocking { com.misatia.chat.data.HomeStore.prefsFlow(context).first() }["h1"]?.unreadCount)
        } finally {
            kotlinx.coroutines.runBlocking {
                com.misatia.chat.data.AgentStore.remove(context, "h1")
                com.misatia.chat.data.ProfileStore.setBirthday(context, "solar", "", "")
                com.misatia.chat.data.AccountStore.clear(context)
            }
            server.stop(0)
        }
    }

    private fun saveScreenshot(name: String) = app.saveWindowScreenshot(rule, name)
}
