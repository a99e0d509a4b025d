/*
 * Checks the pages ActionLambda draws for a route key by rendering one in a fresh
 * ComponentActivity. The back stack starts as HomeRoute followed by the key. Taps are checked by
 * what the page pushes onto that stack, which show returns to the test.
 */
package app.chat.ui3

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.route.ChatRoute
import app.route.ConversationListRoute
import app.route.HomeRoute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The agent pages the shell's DetailScreenLambda (ActionLambda) shows for a route key on the back stack. */
@RunWith(RobolectricTestRunner::class)
class AgentRouteScreensTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * kind selects which page ActionLambda builds for the key. The returned stack is the same list
     * the page pushes to.
     */
    private fun show(kind: Int, key: Any): MutableList<Any?> {
        val backStack = mutableStateListOf<Any?>(HomeRoute, key)
        val entry = ActionLambda(kind, key, backStack)
        // setup() takes the activity through create, start and resume. The entry is then invoked
        // inside setContent with the key, the current composer and 0.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { entry(key, currentComposer, 0) }
        rule.waitForIdle()
        return backStack
    }

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun sessionListOpensTheDefaultSessionAndANewOne() {
        val route = ConversationListRoute("sess_t", "EVA")
        val backStack = show(0, route)
        waitFor("默认会话")
        rule.onNode(hasText("默认会话")).performClick()
        rule.waitForIdle()
        // Tapping 默认会话 pushes a ChatRoute whose sessionId is "default", making three entries.
        assertEquals(ChatRoute("sess_t", "EVA", sessionId = "default"), backStack.last())
        rule.onNode(hasText("新建会话")).performClick()
        // Nothing was popped, so a fourth entry means 新建会话 pushed its own route on top of the
        // default chat.
        rule.waitUntil(30_000) { backStack.size == 4 }
        val opened = backStack.last() as ChatRoute
        assertEquals("sess_t", opened.agentId)
        // The new session gets a fresh id beginning with s_.
        assertTrue(opened.sessionId.startsWith("s_"))
    }
}
