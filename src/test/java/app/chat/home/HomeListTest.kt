/*
 * Tests the home chat list by seeding the stores directly and then rendering HomeShell with a back
 * stack the test owns. Two agents get records with timestamps 2 and 1; 小云 also gets an unread
 * count of 2, and a room is created. Row order is checked by comparing vertical positions.
 * Swipe-menu actions are checked by the store changes they cause. Taps are checked by the last
 * entry pushed onto backStack. At the end the test removes the agents and the room it added.
 */
package app.chat.home

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.chat.ui3.HomeShell
import app.route.ChatRoute
import app.route.CreateRoomRoute
import app.route.HomeRoute
import app.route.RoomChatRoute
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.HomeStore
import com.misatia.chat.data.RoomStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.models.ChatRecord
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The home chat list as the shell shows it: rows, unread badge, the swipe menu, rooms, 创建群聊. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeListTest {
    @get:Rule val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * HomeShell pushes routes onto this list and back presses pop them. Navigation is therefore
     * asserted through backStack.last().
     */
    private val backStack = mutableStateListOf<Any>(HomeRoute)

    /**
     * Substring match, with a 30-second limit. This waitFor does not idle the looper itself.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Returns the top edge of the first node whose text matches exactly. A smaller value means
     * higher on screen, which lets tests compare row order.
     */
    private fun top(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().first().boundsInRoot.top

    /** The swipe menu's [action] on the row of [name]: a swipe to the left, then the button level with the row. */
    private fun swipeAndTap(name: String, action: String) {
        rule.onNodeWithText(name).performTouchInput { swipeLeft() }
        rule.waitForIdle()
        val row = rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot
        val buttons = rule.onAllNodes(hasText(action) and hasClickAction())
        // Every open swipe menu may show the same labels, so the button is the one whose vertical
        // centre lies within the row's bounds. indexOfFirst gives -1 when none matches, and then
        // the click below fails.
        val index = buttons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.center.y in row.top..row.bottom }
        // The screenshot is taken only for the pin swipe, while its menu is open.
        if (action == "置顶") saveScreenshot("home-swipe-menu.png")
        buttons[index].performClick()
        rule.waitForIdle()
    }

    @Test
    fun theListShowsChatsAndRoomsAndItsSwipeMenuPinsMarksReadAndDeletes() {
        com.misatia.chat.data.FakeAndroidKeyStore.install()
        val context = rule.activity
        // runBlocking returns createRoom's result, the last expression in the block. Its id is
        // used later to check the room route.
        val room = runBlocking {
            AgentStore.add(context, AddedAgent("yunshu", "小云"))
            AgentStore.add(context, AddedAgent("qinghan", "清菡"))
            // 小云's record has the larger ts, 2 against 清菡's 1, so 小云 is newer.
            SessionStore.saveRecords(context, "yunshu", listOf(ChatRecord("assistant", "早上好", time = "08:00", ts = 2)))
            SessionStore.saveRecords(context, "qinghan", listOf(ChatRecord("assistant", "晚安", time = "22:00", ts = 1)))
            HomeStore.setUnreadCount(context, "yunshu", 2)
            // The room has one member, yunshu.
            RoomStore.createRoom(context, "周末群", listOf("yunshu"))
        }
        // HomeShell is set on the UI thread with this test's backStack, so its navigation lands
        // there.
        rule.runOnUiThread { rule.activity.setContent { HomeShell(rule.activity, backStack) } }
        waitFor("晚安")
        // Waits for both the chat rows and the room row to render before their positions are read.
        waitFor("群聊已创建")
        // Newest first: 小云 (08:00, 2 unread) above 清菡; the room above both.
        assertTrue(top("周末群") < top("小云") && top("小云") < top("清菡"))
        // Only checks that a node reading exactly "2" exists somewhere, as the unread badge.
        assertTrue(rule.onAllNodesWithText("2").fetchSemanticsNodes().isNotEmpty())
        saveScreenshot("home-list.png")

        swipeAndTap("清菡", "置顶")
        // Once pinned, 清菡 rises above 小云 despite its older record.
        rule.waitUntil(10_000) { top("清菡") < top("小云") }
        swipeAndTap("小云", "标为未读")
        // 标为未读 sets the stored unread flag to true; 标为已读 then sets it back to false.
        rule.waitUntil(10_000) { runBlocking { HomeStore.prefsFlow(context).first() }["yunshu"]?.unread == true }
        swipeAndTap("小云", "标为已读")
        rule.waitUntil(10_000) { runBlocking { HomeStore.prefsFlow(context).first() }["yunshu"]?.unread == false }
        swipeAndTap("小云", "删除")
        // 删除 empties yunshu's records in SessionStore.
        rule.waitUntil(10_000) { runBlocking { SessionStore.recordsFlow(context, "yunshu").first() }.isEmpty() }

        // A row opens its chat; the room row its room.
        rule.onNodeWithText("清菡").performClick()
        rule.waitForIdle()
        assertEquals(ChatRoute("qinghan", "清菡"), backStack.last())
        // A back press pops the chat route, returning the shell to the list before the next tap.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        // Invokes the row's semantics OnClick directly instead of a touch click.
        rule.onNodeWithText("周末群").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        // The room route carries the room's stored id and its name.
        assertEquals(RoomChatRoute(room.id, "周末群"), backStack.last())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()

        // The header's menu: 创建群聊 opens the create-room page.
        rule.onNodeWithText("＋").performClick()
        rule.onNodeWithText("创建群聊").performClick()
        rule.waitForIdle()
        assertEquals(CreateRoomRoute, backStack.last())
        saveScreenshot("create-room.png")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        rule.onNodeWithText("＋").performClick()
        rule.onNodeWithText("扫一扫").performClick()
        rule.waitForIdle()
        // 扫一扫 leads to AccountRoute.
        assertEquals(app.route.AccountRoute, backStack.last())
        // Removes what this test added to the stores.
        runBlocking {
            AgentStore.remove(context, "yunshu")
            AgentStore.remove(context, "qinghan")
            RoomStore.deleteRoom(context, room.id)
        }
    }

    private fun saveScreenshot(name: String) = app.saveWindowScreenshot(rule, name)
}
