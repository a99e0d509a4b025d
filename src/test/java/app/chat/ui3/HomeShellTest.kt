package app.chat.ui3

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.route.ContactsRoute
import app.route.FeedRoute
import app.route.HomeRoute
import app.route.HomeTab
import com.misatia.chat.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** The shell as MainActivity hosts it: the home with its tab bar, each tab, and back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeShellTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val backStack = mutableStateListOf<Any>(HomeRoute)

    private fun host() {
        rule.runOnUiThread { rule.activity.setContent { HomeShell(rule.activity, backStack) } }
        rule.waitForIdle()
    }

    @Test
    fun homeShowsEachTabOpensAndBackReturns() {
        host()
        // The start is the home: its root route with the bar, CHATS picked.
        assertEquals(listOf<Any>(HomeRoute), backStack.toList())
        rule.onNodeWithText(HomeTab.CHATS.label).assertIsSelected()
        saveScreenshot("home-shell.png")

        for (tab in HomeTab.entries) {
            rule.onNodeWithText(tab.label).performClick()
            rule.waitForIdle()
            assertEquals(listOf(tab.route), backStack.toList())
            rule.onNodeWithText(tab.label).assertIsSelected()
        }

        // A page pushed by the shell's own action, then the system back returns to the tab.
        rule.onNodeWithText(HomeTab.CONTACTS.label).performClick()
        rule.waitForIdle()
        rule.runOnUiThread { ListActionAppender(backStack, 15).invoke() }
        rule.waitForIdle()
        assertEquals(listOf<Any>(ContactsRoute, FeedRoute), backStack.toList())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertEquals(listOf<Any>(ContactsRoute), backStack.toList())
        rule.onNodeWithText(HomeTab.CONTACTS.label).assertIsSelected()
    }

    @Test
    fun backOnTheRootKeepsIt() {
        host()
        // With one entry the shell does not handle back (the activity does), and the shell's own
        // back action keeps the root.
        rule.runOnUiThread { ListActionAppender(backStack, 19).invoke() }
        rule.waitForIdle()
        assertEquals(listOf<Any>(HomeRoute), backStack.toList())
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
