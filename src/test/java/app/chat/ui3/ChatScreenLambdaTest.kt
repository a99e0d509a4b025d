/*
 * Renders ChatScreenLambda with kind 0 in a fresh ComponentActivity. The list shown comes from a
 * state holding one agent; the back stack and a name-to-id mapping are passed in alongside it. A
 * tap on the name must push that agent's ChatRoute. A left swipe followed by 删除 must remove the
 * agent from AgentStore.
 */
package app.chat.ui3

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.route.ChatRoute
import app.route.HomeRoute
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ChatScreenLambda kind 0, the contacts (RouteContentFactory's CONTACTS branch): a tapped name opens its chat, delete removes it. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenLambdaTest {
    @get:Rule val rule = createEmptyComposeRule()

    @get:Rule val drainMainLooper = app.settings.DrainMainLooper()

    @Test
    fun aContactOpensItsChatAndADeletedOneLeavesTheAgents() {
        val context = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The agent is stored as well as shown, so its deletion can be seen in AgentStore.
        runBlocking { AgentStore.add(context, AddedAgent("id_小雨", "小雨")) }
        // What the list draws comes from this state, not from the store.
        val items = mutableStateOf(listOf(AddedAgent("id_小雨", "小雨")))
        val backStack = mutableStateListOf<Any?>(HomeRoute)
        // Maps a name to "id_" plus the name, so 小雨 becomes id_小雨, the stored id.
        val nameToId: (Any?) -> Any? = { name -> "id_$name" }
        context.setContent {
            ChatScreenLambda(nameToId, rememberCoroutineScope(), context, items, backStack, 0).content(HomeRoute)
        }
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("小雨")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("小雨").performClick()
        rule.waitForIdle()
        assertEquals(ChatRoute("id_小雨", "小雨"), backStack.last())
        // A swipe to the left on the row shows its 删除.
        rule.onNodeWithText("小雨").performTouchInput { swipeLeft(startX = centerX, endX = left) }
        // hasClickAction picks the 删除 button rather than any other node with that text.
        rule.onNode(hasText("删除") and androidx.compose.ui.test.hasClickAction()).performClick()
        // The state list is never changed, so the removal is checked in the store.
        rule.waitUntil(30_000) { runBlocking { AgentStore.flow(context).first() }.none { it.id == "id_小雨" } }
    }
}
