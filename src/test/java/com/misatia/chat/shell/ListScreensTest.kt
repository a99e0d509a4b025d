/*
 * Robolectric Compose tests that host screen lambdas from app.chat.ui3 in a new ComponentActivity,
 * at the screen size set by the qualifiers. Each test checks how clicks change a back-stack list
 * held in Compose state. On the Me page, the settings entry pushes a route, and signing out blanks
 * the stored token. Picking a room replaces the list's route with that room's chat, while picking
 * an agent pushes its chat. Other pages pop back to the home route. Each test builds its own back
 * stack and passes state holders typed Any?, which is the type the lambdas take.
 */
package com.misatia.chat.shell

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onLast
import androidx.test.core.app.ApplicationProvider
import app.chat.ui3.AccountContentLambda
import app.chat.ui3.ChatPanelContent
import app.route.AgentRoute
import app.route.HomeRoute
import app.route.ProfileRoute
import app.route.RoomListRoute
import app.route.ErrorRoute
import app.route.MomentRoute
import app.route.ChatRoute
import com.misatia.chat.data.AddedAgent
import app.route.RoomChatRoute
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.RoomStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shell's list screens as RouteContentFactory builds them: the Me page and the room list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ListScreensTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Builds and sets up a fresh activity on each call, then waits for composition to settle, so
     * one test can show several screens in turn.
     */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { content() }
        rule.waitForIdle()
    }

    @Test
    fun theMePageOpensSettingsAndSignsOut() {
        FakeAndroidKeyStore.install()
        val signedIn = AccountState(email = "me@example.com", token = "t1", access = true)
        // The account is saved signed in so that signing out has a token to clear.
        runBlocking { AccountStore.save(context, signedIn) }
        val backStack = mutableStateListOf<Any?>(ProfileRoute)
        val account = mutableStateOf<Any?>(signedIn)
        val flag = mutableStateOf<Any?>(true)
        // The Me tab's form (MessageRoute): ListScreenLambda(context, navigator, personaState, draftState, sessionInfo).
        show {
            val scope = rememberCoroutineScope()
            // The lambda is invoked directly inside the composition with the current composer and
            // a changed mask of 0.
            AccountContentLambda(context, scope, account, backStack, flag).invoke(Unit, currentComposer, 0)
        }
        rule.onNodeWithText("设置").performClick()
        rule.waitForIdle()
        // Tapping the settings entry pushes exactly one route on top of ProfileRoute.
        assertEquals(2, backStack.size)
        rule.onNodeWithText("退出").performClick()
        // Sign-out finishes asynchronously, so the test polls the stored account until its token
        // is blank.
        rule.waitUntil(10_000) { runBlocking { AccountStore.flow(context).first().token.isBlank() } }
    }

    @Test
    fun pickingARoomOpensItsChatInPlaceOfTheList() {
        // The room has two members, which is the count its row is expected to show.
        val room = runBlocking { RoomStore.createRoom(context, "周末群", listOf("liqinghan", "eva")) }
        val rooms = mutableStateOf<Any?>(listOf(room))
        val backStack = mutableStateListOf<Any?>(HomeRoute, AgentRoute)
        // AgentRoute's form: ErrorScreenLambda(homeState, themeState, 0).
        show { ChatPanelContent(rooms, backStack, 0).invoke(Unit, currentComposer, 0) }
        // The room list fills in asynchronously, so the test waits for the room's name to appear.
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("周末群")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(rule.onAllNodes(androidx.compose.ui.test.hasText("2 位成员")).fetchSemanticsNodes().isNotEmpty())
        rule.onNodeWithText("周末群").performClick()
        rule.waitForIdle()
        // Picking the room takes AgentRoute off the stack and pushes the room's chat, built from
        // its id and name, so going back lands on HomeRoute.
        assertEquals(listOf(HomeRoute, RoomChatRoute(room.id, "周末群")), backStack.toList())
    }

    @Test
    fun thePomodoroPageShowsTodaysCountAndGoesBack() {
        val agents = mutableStateOf<Any?>(listOf(AddedAgent("liqinghan", "李清菡")))
        val backStack = mutableStateListOf<Any?>(HomeRoute, RoomListRoute)
        // RoomListRoute's form: ErrorScreenLambda(themeState, momentState).
        show { ChatPanelContent(backStack, agents).invoke(Unit, currentComposer, 0) }
        // Waits for a line that contains the count text before clicking anything.
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("个番茄", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The first clickable node on this page is the back control; clicking it pops
        // RoomListRoute and leaves HomeRoute alone.
        rule.onAllNodes(androidx.compose.ui.test.hasClickAction())[0].performClick()
        rule.waitForIdle()
        assertEquals(listOf<Any?>(HomeRoute), backStack.toList())
    }

    @Test
    fun theAgentsListOpensThePickedAgentsChatAndTheShakePageGoesBack() {
        val agents = mutableStateOf<Any?>(listOf(AddedAgent("liqinghan", "李清菡"), AddedAgent("eva", "EVA")))
        val backStack = mutableStateListOf<Any?>(HomeRoute, ErrorRoute)
        // ErrorRoute's form: ErrorScreenLambda(momentState, optionsState, 2).
        show { ChatPanelContent(agents, backStack, 2).invoke(Unit, currentComposer, 0) }
        rule.onNodeWithText("EVA").performClick()
        rule.waitForIdle()
        // Picking an agent pushes its chat, built from its id and display name, on top of the
        // list's route.
        assertEquals(listOf(HomeRoute, ErrorRoute, ChatRoute("eva", "EVA")), backStack.toList())

        val shakeStack = mutableStateListOf<Any?>(HomeRoute, MomentRoute)
        // MomentRoute's form: ErrorScreenLambda(momentState, feedState, 3).
        show { ChatPanelContent(agents, shakeStack, 3).invoke(Unit, currentComposer, 0) }
        rule.onNodeWithText("摇一摇手机，认识一位新朋友").assertExists()
        // onLast takes the last node with that content description; clicking it pops MomentRoute.
        rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("返回")).onLast().performClick()
        rule.waitForIdle()
        assertEquals(listOf<Any?>(HomeRoute), shakeStack.toList())
    }
}
