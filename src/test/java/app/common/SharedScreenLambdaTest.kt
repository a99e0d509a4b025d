/*
 * Drives SharedScreenLambda directly as a composable under Robolectric, with no navigation host
 * around it. Each test wraps a SharedScreenLambda in composableLambdaInstance, sets it as the
 * activity's content and invokes it with the current composer. ScreenDriver then taps and waits by
 * visible text. The first test watches the back stack, dialog and account state objects change;
 * the second collects the callbacks the buttons fire.
 */
package app.common

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import app.route.HomeRoute
import app.route.SessionRoute
import app.settings.ScreenDriver
import com.misatia.chat.data.AccountState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** SessionRoute's screen as RouteContentFactory builds it: the account card, its back and close buttons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharedScreenLambdaTest {
    /**
     * Before each test, runs the Compose dispatcher's callback once; after each test, idles the
     * main looper, so no earlier test's queued work is dropped.
     */
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @Test
    fun theAccountCardShowsTheLoginAndItsButtonsGoBackAndClose() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // HomeRoute sits under SessionRoute, so going back leaves exactly one entry.
        val backStack = mutableStateListOf<Any?>(HomeRoute, SessionRoute)
        val account = mutableStateOf(AccountState(email = "a@b.c", token = "tok"))
        val dialog = mutableStateOf(true)
        // Wraps the lambda as a composable that takes the route. The 0 passed at the call below is
        // the changed-flags argument.
        val content = composableLambdaInstance(
            880174993, true, SharedScreenLambda(backStack, account, mutableStateMapOf<Any?, Any?>(), dialog, 2),
        )
        activity.setContent { content(SessionRoute, currentComposer, 0) }
        val screen = ScreenDriver(activity)
        screen.waitFor("已登录")

        screen.click("关闭")
        // 关闭 only flips the dialog state to false; the back stack is checked separately.
        screen.waitUntil { !dialog.value }
        screen.click("返回")
        screen.waitUntil { backStack.size == 1 }
        assertEquals(listOf<Any?>(HomeRoute), backStack.toList())
        assertFalse(dialog.value)

        // A default AccountState switches the same card to its signed-out text, with no re-setup.
        account.value = AccountState()
        screen.waitFor("未登录")
        assertTrue(screen.has("账号"))
    }

    @Test
    fun theLifetimeOfferKeepsItsTermsAndHandsEachButtonToItsCallback() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val clicks = mutableListOf<String>()
        // This constructor takes theme colours and three callbacks; each callback appends its own
        // tag.
        val offer = composableLambdaInstance(
            1, true,
            SharedScreenLambda(
                app.backdrop.AstroThemeHolder.defaultColors, { clicks += "buy" }, { clicks += "wechat" },
                { clicks += "later" }, 3,
            ),
        )
        activity.setContent { offer(Unit, currentComposer, 0) }
        val screen = ScreenDriver(activity)
        screen.waitFor("云帆首批终身会员")
        assertTrue(screen.has("免费试用 7 天 · 内测特价 ¥10") && screen.has("QQ 机器人部署程序"))

        screen.click("¥10 立即锁定")
        screen.click("添加企业微信")
        screen.click("先体验 7 天")
        screen.waitUntil { clicks.size == 3 }
        // The tags prove each button fires its own callback, in the order of the clicks.
        assertEquals(listOf("buy", "wechat", "later"), clicks)
    }
}
