/*
 * Exercises the memory star map as a signed-in user meets it. Stars are seeded in AgentStore and
 * MemoryStore, the UI is reached by navigation or set directly, and each card action is checked by
 * reading MemoryStore back. Taps land where StarField.starPosition places a star on the unzoomed
 * map, so double-tap zoom and the reset button can be tested by tapping that same point. The class
 * shares one registered user, started before all tests and stopped after.
 */
package app.memory.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** An agent's memories as the star map the profile's 星图 row opens, and what a star's card does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoryStarMapTest {
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val signedIn = user.around(rule)

    /**
     * Created one day (86,400,000 ms) ago with importance 8, the figure the card's 重要度 text shows.
     */
    private val rain = MemoryStar("m1", "star_t", "喜欢下雨天", category = "hobby", importance = 8, createdAt = System.currentTimeMillis() - 86_400_000L)
    /**
     * Created one hour (3,600,000 ms) ago; its createdAt is the cutoff the time-travel test uses.
     */
    private val tea = MemoryStar("m2", "star_t", "每天早上喝乌龙茶", category = "other", importance = 4, createdAt = System.currentTimeMillis() - 3_600_000L)

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Reads the stored stars for "star_t" from the flow's first emission, to check what a card
     * action wrote.
     */
    private fun stored() = runBlocking { MemoryStore.flow(rule.activity, "star_t").first() }

    /** Where [star] is drawn on the unmoved, unzoomed map (the tap rule NearestStarSelector uses). */
    private fun placeOf(star: MemoryStar): Offset {
        // Uses the root node's pixel size, the size the map is laid out in.
        val size = rule.onRoot().fetchSemanticsNode().size
        return Offset(StarField.starPosition(star, size.width, size.height, 0f))
    }

    @Test
    fun theProfilesStarMapShowsTheStarsAndATappedStarCanBePinnedMadeImmortalAndDeleted() {
        runBlocking {
            AgentStore.add(rule.activity, AddedAgent("star_t", "星野"))
            // Seeded before the UI is reached, so the chat list and the profile card already show
            // the agent and the count of 2.
            MemoryStore.replaceAll(rule.activity, "star_t", listOf(rain, tea))
        }
        // The signed-in home's chat list → the chat with 星野 → her profile (资料) → its 记忆星图 card.
        waitFor("星野")
        rule.onNode(hasText("星野")).performClick()
        waitFor("发送")
        rule.onNode(hasContentDescription("资料")).performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("记忆星图"))
        waitFor("已记住 2 件事")
        rule.onNode(hasText("记忆星图")).performClick()
        waitFor("星野 的记忆星图")
        waitFor("2 颗星")
        rule.mainClock.advanceTimeBy(1_500)
        saveScreenshot("memory-star-map.png")

        // A tap on empty sky selects nothing.
        rule.onRoot().performTouchInput { click(Offset(4f, centerY)) }
        rule.mainClock.advanceTimeBy(400) // past the double-tap wait, so the next tap is a tap of its own
        // No card is open, because its 置顶 button is absent.
        assertTrue(rule.onAllNodes(hasText("置顶")).fetchSemanticsNodes().isEmpty())

        rule.onRoot().performTouchInput { click(placeOf(rain)) }
        waitFor("重要度 8")
        saveScreenshot("memory-star-card.png")
        rule.onNode(hasText("置顶")).performClick()
        // Each card action is checked in storage, waiting up to 30 s.
        rule.waitUntil(30_000) { stored().any { it.id == "m1" && it.pinned } }
        rule.onNode(hasText("不灭")).performClick()
        rule.waitUntil(30_000) { stored().any { it.id == "m1" && it.immortal } }
        rule.onNode(hasText("删除")).performClick()
        rule.waitUntil(30_000) { stored().none { it.id == "m1" } }
        waitFor("1 颗星")
        // Only the untouched star is left.
        assertEquals(listOf("m2"), stored().map { it.id })
    }

    @Test
    fun aDoubleTapZoomsInAboutThePointSoTheStarsMoveAndTheResetButtonBringsThemBack() {
        runBlocking { MemoryStore.replaceAll(rule.activity, "star_t", listOf(rain)) }
        // Sets the map as the whole content, skipping navigation; the lambda does nothing.
        rule.runOnUiThread { rule.activity.setContent { app.chat.componentsx.MemoryConstellation("star_t", "EVA") {} } }
        waitFor("1 颗星")
        val home = placeOf(rain)
        // Double-tapping the centre zooms in about that point.
        rule.onRoot().performTouchInput { doubleClick(center) }
        rule.waitForIdle()
        // Zoomed 2.2× about the centre, the star is no longer where it was: a tap there finds nothing.
        rule.onRoot().performTouchInput { click(home) }
        rule.waitForIdle()
        assertTrue(rule.onAllNodes(hasText("重要度 8")).fetchSemanticsNodes().isEmpty())
        // After 还原视图, the same point hits the star again.
        rule.onNode(hasContentDescription("还原视图")).performClick()
        rule.onRoot().performTouchInput { click(home) }
        waitFor("重要度 8")
    }

    @Test
    fun goingBackInTimeBeforeTheSelectedStarWasMadeClearsTheSelection() = runBlocking {
        val selected = androidx.compose.runtime.mutableStateOf<MemoryStar?>(tea)
        // Viewing the map as of the moment the star was made keeps it; a moment earlier drops it.
        (ExpiredStarCleanup(tea.createdAt, selected, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
        assertEquals(tea, selected.value)
        (ExpiredStarCleanup(tea.createdAt - 1, selected, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
        assertEquals(null, selected.value)
    }

    private fun saveScreenshot(name: String) = app.saveWindowScreenshot(rule, name)

    companion object {
        private val user = app.SignedIn("stars@example.com")

        @JvmStatic @BeforeClass
        fun start() = user.register()

        @JvmStatic @AfterClass
        fun stop() = user.stop()
    }
}
