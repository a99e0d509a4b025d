package app.chat.ui3

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.route.AccountRoute
import app.route.HomeRoute
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.ProfileStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The home's drawer (HomeScreenLambda tag 0) as a signed-in user opens it from the chat list's menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeDrawerTest {
    @get:Rule val drainMainLooper = app.settings.DrainMainLooper()
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val backStack = mutableStateListOf<Any>(HomeRoute)

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @After
    fun forget() = runBlocking {
        AccountStore.clear(rule.activity)
        ProfileStore.setNickname(rule.activity, "")
    }

    @Test
    fun theDrawerShowsTheAccountSavesTheNicknameAndOpensTheModelApiPage() {
        val context = rule.activity
        // A trial that began an hour ago: 6 whole days are left of its 7.
        val started = System.currentTimeMillis() / 1000 - 3600
        com.misatia.chat.data.FakeAndroidKeyStore.install()
        runBlocking { AccountStore.save(context, AccountState(email = "drawer@b.c", token = "t", plan = "trial", trialStartedAt = started, access = true)) }
        rule.runOnUiThread { rule.activity.setContent { HomeShell(rule.activity, backStack) } }
        waitFor("我的")
        rule.onNodeWithContentDescription("菜单").performClick()
        waitFor("drawer@b.c")
        rule.onNodeWithText("剩余 6 天").assertIsDisplayed()
        app.saveWindowScreenshot(rule, "home-drawer.png")
        // A new nickname is saved to the profile and becomes the drawer's title.
        rule.onNode(hasSetTextAction() and hasText("昵称")).performTextReplacement("  小星  ")
        rule.onNodeWithText("保存昵称").performClick()
        rule.waitUntil(10_000) { runBlocking { ProfileStore.nicknameFlow(context).first() } == "小星" }
        waitFor("小星")
        // 返回 closes the drawer and leaves the home as it was.
        rule.onNodeWithText("返回").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("保存昵称").assertDoesNotExist()
        assertEquals(listOf<Any>(HomeRoute), backStack.toList())
        // 关闭 (its action holds only the drawer) closes the drawer too.
        rule.onNodeWithContentDescription("菜单").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("关闭").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("保存昵称").assertDoesNotExist()
        // 模型 API closes the drawer and opens the model API page over the home; back returns.
        rule.onNodeWithContentDescription("菜单").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("模型 API").performClick()
        rule.waitForIdle()
        assertEquals(listOf<Any>(HomeRoute, AccountRoute), backStack.toList())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertEquals(listOf<Any>(HomeRoute), backStack.toList())
    }
}
