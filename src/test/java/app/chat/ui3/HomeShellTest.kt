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

    private fun saveScreenshot(name: String) {
        rule.runOnUiThread {
            val decor = rule.activity.window.decorView
            val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bmp))
            val out = File(System.getProperty("screenshots.dir", "target/screenshots"), name)
            out.parentFile.mkdirs()
            FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
