/*
 * Checks BreakerStateAction against a real ModalNavigationDrawer. The drawer's state always
 * accepts opening, and accepts closing only when allowClose is true. Built with the scope first,
 * the action opens the drawer. Built with the drawer first, it is the dismiss, which returns true
 * whether or not the drawer actually closes.
 */
package app.chat.ui3

import androidx.activity.compose.setContent
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.misatia.chat.MainActivity
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** BreakerStateAction's drawer rules: the menu's action opens; a dismiss closes only where the drawer allows. */
@RunWith(RobolectricTestRunner::class)
class DrawerActionTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun drawer(allowClose: Boolean): Pair<DrawerState, CoroutineScope> {
        // The confirm lambda returns true for Open, and for Closed only when allowClose is true.
        // With allowClose false, any move to Closed is refused.
        val drawer = DrawerState(DrawerValue.Closed) { it == DrawerValue.Open || allowClose }
        // The scope is assigned during composition. The waitForIdle below ensures it is set before
        // the pair is returned.
        lateinit var scope: CoroutineScope
        rule.runOnUiThread {
            rule.activity.setContent {
                scope = rememberCoroutineScope()
                ModalNavigationDrawer({ ModalDrawerSheet { Text("抽屉") } }, drawerState = drawer) { Text("主页") }
            }
        }
        rule.waitForIdle()
        return drawer to scope
    }

    /**
     * Invokes the action, waits for its coroutine-driven animation to settle, then returns the
     * action's result for checking.
     */
    private fun run(action: () -> Any?): Any? = action().also { rule.waitForIdle() }

    @Test
    fun theMenuOpensTheDrawerAndADismissClosesItOnlyWhereAllowed() {
        val (drawer, scope) = drawer(allowClose = true)
        run(BreakerStateAction(scope, drawer))
        assertEquals(DrawerValue.Open, drawer.currentValue)
        // The dismiss reports true and the drawer is closed, since this drawer allows it.
        assertEquals(true, run(BreakerStateAction(drawer, scope)))
        assertEquals(DrawerValue.Closed, drawer.currentValue)

        val (kept, keptScope) = drawer(allowClose = false)
        run(BreakerStateAction(keptScope, kept))
        assertEquals(DrawerValue.Open, kept.currentValue)
        // The dismiss still reports it was handled, and the drawer stays open.
        assertEquals(true, run(BreakerStateAction(kept, keptScope)))
        // Same report, but the drawer's confirm lambda refused Closed, so it remains open.
        assertEquals(DrawerValue.Open, kept.currentValue)
    }
}
