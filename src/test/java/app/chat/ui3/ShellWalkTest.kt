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

/** A walk from the home through the settings rows and the Me page's rows: each opens its page and back returns. */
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
        waitFor(shows)
        assertEquals(before.size + 1, backStack.size)
        saveScreenshot(shot)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertEquals(before, backStack.toList())
    }

    @Test
    fun theSettingsRowsAndTheMePagesRowsEachOpenTheirPage() {
        com.misatia.chat.data.FakeAndroidKeyStore.install()
        rule.runOnUiThread { rule.activity.setContent { HomeShell(rule.activity, backStack) } }
        waitFor("我的")
        rule.onNode(hasText(HomeTab.SETTINGS.label) and isSelectable()).performClick()
        waitFor("语音模型")
        open("账号", "模型 API", "walk-account.png")
        open("隐私", "功能开关", "walk-privacy.png")
        open("语音模型", "语音回复", "walk-voice.png")
        rule.onNode(hasText(HomeTab.ME.label) and isSelectable()).performClick()
        waitFor("Token 消耗")
        open("设置", "语音模型", "walk-me-settings.png")
        open("关于 GaldeRix", "返回", "walk-about.png")
    }

    private fun saveScreenshot(name: String) {
        rule.runOnUiThread {
            val decor = rule.activity.window.decorView
            val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bmp))
            val out = File(System.getProperty("screenshots.dir", "target/screenshots"), name)
            out.parentFile.mkdirs()
            FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
