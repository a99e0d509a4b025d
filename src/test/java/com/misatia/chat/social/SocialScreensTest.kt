/*
 * Robolectric Compose tests for the contacts list and an agent's life page. A local chat-model
 * server is started once for the class. Before each test it is saved as the custom API config, and
 * weather is switched off. Agents a test adds are recorded and removed afterwards, and the API key
 * is then blanked. The contacts test reads agents from AgentStore's flow, and the life-page test
 * edits the daily plan and checks AgentStateStore.
 */
package com.misatia.chat.social

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.agents.ui.renderAgentListScreen
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentLifeEngine
import com.misatia.chat.data.AgentStateStore
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SettingsStore
import com.sun.net.httpserver.HttpServer
import garnerio.AgentDetailScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The contacts list and an agent's daily life page, each as its screen shows it (one author's moments: MomentsJobsTest). */
@RunWith(RobolectricTestRunner::class)
class SocialScreensTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Ids of the agents this test added, removed again in cleanUp.
     */
    private val added = mutableListOf<String>()

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { content() }
        rule.waitForIdle()
    }

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Before
    fun standInModel() = runBlocking {
        FakeAndroidKeyStore.install()
        SettingsStore.setWeatherEnabled(context, false)
        // Points the custom provider at the local server's port, with a model name the server
        // answers.
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom",
            baseUrl = "http://127.0.0.1:${server.address.port}/v1", apiKey = "k", model = "stand-in-chat"))
    }

    @After
    fun cleanUp() = runBlocking {
        added.forEach { AgentStore.remove(context, it) }
        // Leaves the custom config saved with an empty API key.
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom", apiKey = ""))
    }

    @Test
    fun contactsListGroupsTheAddedAgentsByLetterAndOpensAChat() {
        runBlocking {
            // Each agent is stored and its id remembered so it can be removed later.
            listOf(AddedAgent("eva_t", "EVA"), AddedAgent("bob_t", "bob")).forEach { AgentStore.add(context, it); added += it.id }
        }
        val opened = mutableListOf<String>()
        show {
            val agents = AgentStore.flow(context).collectAsState(initial = emptyList()).value
            // The fifth callback runs when a row is opened; the test records what it receives, and
            // that turns out to be the display name, not the id.
            renderAgentListScreen(agents, {}, {}, {}, { opened += it }, {})
        }
        waitFor("bob")
        // A header row per letter (left column; the rail's letters sit at the right edge): "bob" folds
        // to B, so B's header is above bob and E's between bob and EVA.
        fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
        // Header nodes are those whose only text is exactly the letter and whose left edge is
        // below x 100, which leaves out the letters on the right-hand rail.
        fun headerTops(letter: String) = rule.onAllNodes(hasText(letter))
            .fetchSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text == letter && it.boundsInRoot.left < 100f }.map { it.boundsInRoot.top }
        assertTrue(headerTops("B").any { it < top("bob") })
        assertTrue(headerTops("E").any { it > top("bob") && it < top("EVA") })
        // The tap goes to the agent's row under E, not to a rail letter.
        rule.onNodeWithText("EVA").performClick()
        rule.waitForIdle()
        assertEquals(listOf("EVA"), opened)
    }

    @Test
    fun lifePageShowsTodaysPlanFromTheModelAndKeepsAnEditedOne() {
        // Opens the life page for an agent id and name, with an empty trailing lambda.
        show { AgentDetailScreen("life_t", "小雨") {} }
        // The stand-in's plan is a line of the request, the one naming the agent.
        waitFor("你是小雨")
        rule.onNodeWithText("编辑").performClick()
        // After the edit button is pressed, the test waits for a text field to appear before
        // replacing its text.
        rule.waitUntil(30_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextReplacement("去海边看日落")
        rule.waitForIdle()
        rule.onNodeWithText("保存").performClick()
        // Saving completes asynchronously, so the test polls the stored dailyPlan until it matches
        // the typed plan.
        rule.waitUntil(30_000) { runBlocking { AgentStateStore.lifeState(context, "life_t").dailyPlan } == "去海边看日落" }
        // The page opened again shows the kept plan (on a loaded machine the first page's
        // collector was seen to miss the store's update under Robolectric).
        show { AgentDetailScreen("life_t", "小雨") {} }
        waitFor("去海边看日落")
    }

    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic
        fun start() { server = stubs.LlmStandIn.start(0) }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }
}
