package app.chat.ui3

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.SemanticsActions
import app.route.HomeTab
import app.route.HomeRoute
import com.misatia.chat.MainActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A walk from the home through each tab, the home's ＋ menu, the settings rows and the Me page's rows: each opens its page and back returns. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellWalkTest {
    @get:Rule val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val backStack = mutableStateListOf<Any>(HomeRoute)

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Clicks [row] on the current page, waits for [shows] on the page it opens, saves [shot], and goes back. */
    private fun open(row: String, shows: String, shot: String) {
        val before = backStack.toList()
        // The row's own click (the tab bar lies over the foot of a tab's page).
        rule.onNode(hasText(row) and !isSelectable() and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { backStack.size == before.size + 1 }
        rule.waitForIdle()
        if (shows.isNotEmpty()) waitFor(shows)
        saveScreenshot(shot)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertEquals(before, backStack.toList())
    }

    @Test
    fun eachTabAndEachPageItsRowsOpenIsReached() {
        com.misatia.chat.data.FakeAndroidKeyStore.install()
        rule.runOnUiThread { rule.activity.setContent { HomeShell(rule.activity, backStack) } }
        waitFor("我的")
        saveScreenshot("walk-chats.png")
        // The home's ＋ menu: 创建群聊 and 扫一扫 (the model API page a configuration's QR code fills).
        menu("创建群聊", "群聊名称", "walk-create-room.png")
        menu("扫一扫", "模型 API", "walk-scan.png")
        tab(HomeTab.CONTACTS, "摇一摇", "walk-contacts.png")
        tab(HomeTab.MOMENTS, "这一刻的想法", "walk-moments.png")
        tab(HomeTab.SETTINGS, "语音模型", "walk-settings.png")
        open("模型 API", "接口地址须用", "walk-account.png")
        open("隐私", "功能开关", "walk-privacy.png")
        open("语音模型", "语音回复", "walk-voice.png")
        open("提醒", "通知权限", "walk-reminders.png")
        open("摇一摇", "摇一摇手机，认识一位新朋友", "walk-shake.png")
        open("Token 消耗", "API 明细", "walk-settings-usage.png")
        tab(HomeTab.ME, "Token 消耗", "walk-me.png")
        open("设置", "语音模型", "walk-me-settings.png")
        open("Token 消耗", "API 明细", "walk-usage.png")
        open("关于 GaldeRix", "返回", "walk-about.png")
    }

    /** Picks [tab], waits for [shows] on its page and saves [shot]; its root route is the only entry. */
    private fun tab(tab: HomeTab, shows: String, shot: String) {
        rule.onNode(hasText(tab.label) and isSelectable()).performClick()
        rule.waitForIdle()
        assertEquals(listOf(tab.route), backStack.toList())
        if (shows.isNotEmpty()) waitFor(shows)
        saveScreenshot(shot)
    }

    /** Opens the home's ＋ menu and picks [item]; its page shows [shows]; back returns home. */
    private fun menu(item: String, shows: String, shot: String) {
        rule.onNode(hasText("＋")).performClick()
        rule.onNode(hasText(item)).performClick()
        waitFor(shows)
        assertEquals(2, backStack.size)
        saveScreenshot(shot)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertEquals(listOf<Any>(HomeRoute), backStack.toList())
    }

    private fun saveScreenshot(name: String) = app.saveWindowScreenshot(rule, name)
}
