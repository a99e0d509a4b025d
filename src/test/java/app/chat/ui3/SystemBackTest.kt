/*
 * Hosts HomeShell in MainActivity and drives the platform back gesture by hand through the
 * OnBackAnimationCallback that OnBackInvokedInput holds in activity.dispatcher.inputs. The test
 * checks that this input is registered with the window only while a page sits above a tab's root.
 * A started-then-cancelled gesture must leave both the stack and the dispatcher's
 * BackEventProcessor state unchanged, ending in Idle. An invoked gesture pops the page and
 * unregisters the input, so the next onBackPressed reaches the activity itself. That last step
 * must finish the activity or move its task to the back.
 */
package app.chat.ui3

import android.window.BackEvent
import android.window.OnBackAnimationCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.navigation.back.BackEventProcessor
import app.navigation.back.Idle
import app.navigation.back.OnBackInvokedInput
import app.route.ContactsRoute
import app.route.FeedRoute
import app.route.HomeRoute
import app.route.HomeTab
import com.misatia.chat.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The system back through the activity's back dispatcher: the platform's back gesture on a page and at the root. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SystemBackTest {
    @get:Rule val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val backStack = mutableStateListOf<Any>(HomeRoute)

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theBackGestureLeavesAPageAndACancelledOneStays() {
        val activity = rule.activity
        rule.runOnUiThread { activity.setContent { HomeShell(activity, backStack) } }
        waitFor("我的")
        // The platform's callback, as OnBackInvokedInput registers it with the window.
        val input = activity.dispatcher.inputs.filterIsInstance<OnBackInvokedInput>().single()
        val gesture = input.callback as OnBackAnimationCallback
        // With only HomeRoute on the stack there is nothing for the shell to pop, so the callback
        // is not registered.
        assertFalse(input.registered)

        rule.onNode(hasText(HomeTab.CONTACTS.label) and isSelectable()).performClick()
        waitFor("智能体商店")
        rule.onNodeWithText("智能体商店").performClick()
        rule.waitForIdle()
        assertEquals(listOf<Any>(ContactsRoute, FeedRoute), backStack.toList())
        // Pushing FeedRoute over ContactsRoute gives the shell a page to pop, which registers the
        // callback.
        assertTrue(input.registered)

        // A gesture that is let go before it completes leaves the page where it is.
        rule.runOnUiThread {
            // Each BackEvent carries touch x, touch y, progress and swipe edge. Progress moves
            // from 0.2 to 0.4 before the cancel.
            gesture.onBackStarted(BackEvent(10f, 300f, 0.2f, BackEvent.EDGE_LEFT))
            gesture.onBackProgressed(BackEvent(60f, 300f, 0.4f, BackEvent.EDGE_LEFT))
            gesture.onBackCancelled()
        }
        rule.waitForIdle()
        assertEquals(listOf<Any>(ContactsRoute, FeedRoute), backStack.toList())
        // Besides the stack, the processor's state must drop back to Idle, so a cancelled gesture
        // leaves no half-finished animation state.
        assertEquals(Idle.INSTANCE, (activity.dispatcher.processor as BackEventProcessor).state.value)

        // A completed one goes back, and at the root the window's back is the activity's own again.
        rule.runOnUiThread {
            gesture.onBackStarted(BackEvent(10f, 300f, 0.2f, BackEvent.EDGE_LEFT))
            // A gesture invoked straight after starting, with no progress events, still counts as
            // a completed back.
            gesture.onBackInvoked()
        }
        rule.waitForIdle()
        assertEquals(listOf<Any>(ContactsRoute), backStack.toList())
        assertFalse(input.registered)
        rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        // Robolectric records either outcome of the activity's default back, so the test accepts
        // both.
        assertTrue(activity.isFinishing || shadowOf(activity).isTaskMovedToBack)
    }
}
