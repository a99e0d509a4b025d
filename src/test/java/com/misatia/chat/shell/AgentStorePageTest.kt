package com.misatia.chat.shell

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.chat.ui3.RoomListLambda
import app.route.HomeRoute
import app.route.OptionsRoute
import com.misatia.chat.data.AgentStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The agent store page as RouteContentFactory builds it for OptionsRoute. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AgentStorePageTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun addingAStoreAgentPutsItInTheContacts() {
        runBlocking { AgentStore.replaceAll(context, emptyList()) }
        val contacts = mutableStateOf<Any?>(runBlocking { AgentStore.flow(context).first() })
        val backStack = mutableStateListOf<Any?>(HomeRoute, OptionsRoute)
        // OptionsRoute's form: EditorScreenLambda(navigator, context, momentState, feedState); EditorScreenLambda = RoomListLambda.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val scope = rememberCoroutineScope()
            RoomListLambda(scope, context, contacts, backStack).invoke(Unit, currentComposer, 0)
        }
        rule.onAllNodesWithText("添加").onFirst().performClick()
        rule.waitUntil(10_000) { runBlocking { AgentStore.flow(context).first() }.any { it.id == "liqinghan" } }
        contacts.value = runBlocking { AgentStore.flow(context).first() }
        rule.onNodeWithText("已添加").assertExists()
    }
}
