/*
 * Drives ChatComposableLambda directly, choosing the settings page by its case index, with a back
 * stack that starts as HomeRoute then InputRoute. show() builds the lambda over that stack,
 * composes it in a fresh activity and returns the same stack. Pages push onto it, so the tests
 * assert on its last entry or on what a toggle persisted to SettingsStore.
 */
package app.chat.ui3

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.route.HomeRoute
import app.route.InputRoute
import app.route.RemindersRoute
import com.misatia.chat.data.SettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The settings pages the shell's SimpleScreenLambda (ChatComposableLambda) shows for its case index. */
@RunWith(RobolectricTestRunner::class)
class SettingsRouteScreensTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Composes the page for [caseIndex] with InputRoute as the entry's argument, waits for idle
     * and returns the live back stack the page pushes onto.
     */
    private fun show(caseIndex: Int): MutableList<Any?> {
        val backStack = mutableStateListOf<Any?>(HomeRoute, InputRoute)
        val entry = ChatComposableLambda(backStack, caseIndex)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { entry(InputRoute, currentComposer, 0) }
        rule.waitForIdle()
        return backStack
    }

    @Test
    fun settingsListOpensThePagePicked() {
        // Case 0 must show a list holding a 提醒 row. Clicking that row pushes RemindersRoute on top
        // of the two starting entries.
        val backStack = show(0)
        rule.onNodeWithText("提醒").performClick()
        rule.waitForIdle()
        assertEquals(RemindersRoute, backStack.last())
    }

    @Test
    fun featureSwitchIsStoredInSettings() {
        // The flag starts false, so the wait below passes only once the click has stored true.
        // DataStore state can outlive a test, so this keeps a leftover true from passing
        // trivially.
        runBlocking { SettingsStore.setWebSearchEnabled(context, false) }
        show(9)
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("联网搜索")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("联网搜索").assertExists()
        // Clicks the fourth toggleable node in composition order. The test depends on that
        // position belonging to the 联网搜索 switch.
        rule.onAllNodes(androidx.compose.ui.test.isToggleable())[3].performClick()
        // Polls the stored flag, not the switch's look, so the write itself is what is checked.
        rule.waitUntil(30_000) { runBlocking { SettingsStore.webSearchEnabledFlow(context).first() } }
        assertTrue(runBlocking { SettingsStore.webSearchEnabledFlow(context).first() })
    }
}
