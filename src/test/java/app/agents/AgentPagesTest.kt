package app.agents

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.chat.ui3.AddToListCallback
import app.chat.ui3.HomeShell
import app.route.ContactsRoute
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.CompanionStore
import com.misatia.chat.data.RelationshipStore
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The agent pages reached from the shell that MainActivity hosts, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgentPagesTest {
    @get:Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val context get() = rule.activity
    private val backStack = mutableStateListOf<Any>(ContactsRoute)

    private fun startShell() {
        runBlocking { AgentStore.add(context, AddedAgent("liqinghan", "李清菡")) }
        rule.runOnUiThread { rule.activity.setContent { HomeShell(rule.activity, backStack) } }
        rule.waitForIdle()
    }

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun node(text: String) = rule.onNode(hasText(text, substring = true))

    @Test
    fun companionPageSetsTheAnniversaryAndTheRelationship() {
        runBlocking {
            CompanionStore.setAnniversary(context, "liqinghan", "")

            RelationshipStore.setType(context, "liqinghan", "lover")

        }
        startShell()
        // The companion card's click (AddToListCallback kind 0) opens the agent's companion page.
        rule.runOnUiThread { AddToListCallback(backStack, 0).invoke(AddedAgent("liqinghan", "李清菡")) }
        waitFor("与 李清菡 的陪伴")
        waitFor("聊聊，才开始记录我们在一起的时光")
        saveScreenshot("companion.png")
        // A date that is no month-day is refused and nothing is stored.
        rule.onNode(hasText("纪念日") and hasClickAction()).performScrollTo().performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("13-45")
        node("保存").performClick()
        rule.waitForIdle()
        assertEquals("日期格式：月-日，如 05-20", ShadowToast.getTextOfLatestToast())
        assertEquals("", runBlocking { CompanionStore.flow(context, "liqinghan").first() }.anniversaryMMDD)
        rule.onNode(hasSetTextAction()).performTextReplacement("05-20")
        node("保存").performClick()
        rule.waitUntil(10_000) { runBlocking { CompanionStore.flow(context, "liqinghan").first() }.anniversaryMMDD == "05-20" }
        waitFor("5月20日")
        // A relationship chip sets the type the stage is read from.
        node("亲密度 ").performScrollTo()
        saveScreenshot("companion-relationship.png")
        rule.onNode(hasText("朋友") and hasClickAction()).performClick()
        rule.waitUntil(10_000) { runBlocking { RelationshipStore.flow(context, "liqinghan").first() }.type == "friend" }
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
