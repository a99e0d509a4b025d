/*
 * Drives group rooms end to end through MainActivity as a signed-in user, reading results both
 * from the screen and from RoomStore. The class-wide SignedIn account is registered once before
 * all tests and stopped after them. Before each test, a setup block leaves exactly two agents, g1
 * 云朵 and g2 阿杰, and deletes every stored room. Each test first calls createRoom, so room() finds
 * the one room made there.
 */
package app.chat

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.SignedIn
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.RoomStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Group rooms as a signed-in user meets them: the home's ＋ → 创建群聊, the room's chat against the
 * LLM stand-in (RoomChatEngine's plan, the members' replies), and its 群聊信息 page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoomJobsTest {
    /**
     * This rule is not annotated itself. It is passed to user.around, and the rule that call
     * returns is the one JUnit runs.
     */
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val signedIn = user.around(rule) {
        user.chatWithStandIn(context)
        AgentStore.replaceAll(context, listOf(AddedAgent("g1", "云朵"), AddedAgent("g2", "阿杰")))
        RoomStore.roomsFlow(context).first().forEach { RoomStore.deleteRoom(context, it.id) }
    }

    /**
     * A getter, so every use asks ApplicationProvider afresh.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Each poll idles the Robolectric main looper first, so posted work such as store writes
     * reaching the UI gets to run. The match is by substring, so a title like 周末小队（2） is found by
     * part of its text. waitForIdle lets composition settle before the caller's next action.
     */
    private fun waitFor(text: String) {
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        rule.waitForIdle()
    }

    /**
     * single() throws unless exactly one room is stored, so every call is also a check that no
     * second room was created.
     */
    private fun room() = runBlocking { RoomStore.roomsFlow(context).first() }.single()

    private fun createRoom() {
        waitFor("消息")
        rule.onNodeWithText("＋").performClick()
        rule.onNodeWithText("创建群聊").performClick()
        waitFor("群聊名称（可留空）")
        // No member picked: the room can't be made.
        rule.onNode(hasText("创建群聊") and androidx.compose.ui.test.hasClickAction()).assertIsNotEnabled()
        rule.onNodeWithText("云朵").performClick()
        rule.onNodeWithText("阿杰").performClick()
        // The page is assumed to have a single text field, the room name.
        rule.onNode(hasSetTextAction()).performTextInput("周末小队")
        rule.onNode(hasText("创建群聊") and androidx.compose.ui.test.hasClickAction()).assertIsEnabled().performClick()
        // Waits on the store before the screen, because the room's chat title appears only after
        // the room is saved.
        rule.waitUntil(30_000) { runBlocking { RoomStore.roomsFlow(context).first() }.isNotEmpty() }
        // （2） is the member count: two agents were tapped.
        waitFor("周末小队（2）")
    }

    @Test
    fun d1_aRoomIsMadeAndTheMemberThePlanNamesReplies() {
        createRoom()
        // Expects the ids in agent-list order, which is also the order they were tapped.
        assertEquals(listOf("g1", "g2"), room().memberIds)
        // Nothing typed: 发送 stays off.
        rule.onNode(hasText("发送")).assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextInput("阿杰，周末我们去爬山吧")
        rule.onNode(hasText("发送")).performClick()
        // At least two messages means the user's message and one member reply have both been
        // saved.
        rule.waitUntil(30_000) { runBlocking { RoomStore.messagesFlow(context, room().id).first() }.size >= 2 }
        val saved = runBlocking { RoomStore.messagesFlow(context, room().id).first() }
        // Role and content are paired, so one assertion checks both.
        assertEquals("user" to "阿杰，周末我们去爬山吧", saved[0].role to saved[0].content)
        // RoomChatEngine's plan names the member addressed (the stand-in picks from the members listed).
        assertEquals("阿杰", saved[1].senderName)
        // The saved reply must also be drawn in the chat.
        waitFor(saved[1].content)
        app.saveWindowScreenshot(rule, "room-chat.png")
    }

    @Test
    fun d2_theRoomIsRenamedNotedPinnedMutedAndLeft() {
        createRoom()
        rule.onNode(hasContentDescription("群聊信息")).performClick()
        waitFor("群成员（2）")
        rule.onNodeWithText("云朵、阿杰").assertExists()
        // A blank name is not saved.
        rule.onNode(hasSetTextAction() and hasText("周末小队")).performTextReplacement(" ")
        rule.onNodeWithText("保存名称").performClick()
        // waitForIdle, not waitUntil: the check below is that the name stays unchanged after the
        // save has had its chance.
        rule.waitForIdle()
        assertEquals("周末小队", room().name)
        // The field is now found by its label, 群聊名称, because its text is only the blank.
        rule.onNode(hasSetTextAction() and hasText("群聊名称")).performTextReplacement("周末读书群")
        rule.onNodeWithText("保存名称").performClick()
        // room() blocks on the store itself, so this condition needs no runBlocking.
        rule.waitUntil(30_000) { room().name == "周末读书群" }
        // The note keeps its first six characters.
        rule.onNode(hasSetTextAction() and hasText("群备注")).performTextInput("每周六下午读书")
        rule.onNodeWithText("保存备注").performClick()
        // 每周六下午读书 has seven characters. The stored note is its first six, 每周六下午读.
        rule.waitUntil(30_000) { room().note == "每周六下午读" }
        rule.onNodeWithText("消息免打扰").performClick()
        rule.waitUntil(30_000) { room().muted }
        rule.onNodeWithText("置顶聊天").performClick()
        // muted is checked again, so pinning must not clear the mute set just before.
        rule.waitUntil(30_000) { room().muted && room().pinned }
        app.saveWindowScreenshot(rule, "room-info.png")
        rule.onNodeWithText("退出群聊").performClick()
        // Leaving the group deletes the room from RoomStore, not only from the screen.
        rule.waitUntil(30_000) { runBlocking { RoomStore.roomsFlow(context).first() }.isEmpty() }
        waitFor("消息")
        assertTrue(rule.onAllNodes(hasText("周末读书群")).fetchSemanticsNodes().isEmpty())
    }

    companion object {
        /**
         * One account is shared by both tests. Its registration and stop are tied to the class
         * lifecycle below.
         */
        private val user = SignedIn("rooms@example.com")

        @JvmStatic @BeforeClass
        fun start() = user.register()

        @JvmStatic @AfterClass
        fun stop() = user.stop()
    }
}
