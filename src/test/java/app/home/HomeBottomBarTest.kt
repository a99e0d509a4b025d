/*
 * Checks HomeBottomBar's unread badge on the chats tab and its tab-pick callback. An int state
 * feeds the unread count, so changing it recomposes the bar in place. The compose rule then looks
 * up nodes by text and clicks the moments tab.
 */
package app.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.route.HomeTab
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home bar's tab items (ui.config.b_2.b): the unread badge on 消息, capped at 99+, and the picked tab. */
@RunWith(RobolectricTestRunner::class)
class HomeBottomBarTest {
    @get:Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    /**
     * Empty rule: Robolectric starts the activity, and the rule only finds and clicks nodes in it.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theUnreadBadgeShowsTheCountUpTo99AndNothingAtZero() {
        val unread = mutableIntStateOf(120)
        val picked = mutableListOf<Any?>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Every picked tab is appended, so the list also shows the callback fired once.
            HomeBottomBar(HomeTab.CHATS, unread.intValue) { picked += it }
        }
        // An unread count of 120 shows as "99+". The unmerged tree finds the badge's own text
        // node.
        rule.onNodeWithText("99+", useUnmergedTree = true).assertExists()
        unread.intValue = 7
        rule.onNodeWithText("7", useUnmergedTree = true).assertExists()
        unread.intValue = 0
        // At zero, neither the last count nor the cap text remains.
        rule.onNodeWithText("7", useUnmergedTree = true).assertDoesNotExist()
        rule.onNodeWithText("99+", useUnmergedTree = true).assertDoesNotExist()
        // Matching both label and selectability targets the tab itself.
        rule.onNode(hasText(HomeTab.MOMENTS.label) and isSelectable()).performClick()
        assertEquals(listOf<Any?>(HomeTab.MOMENTS), picked)
    }
}
