package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.api.AccountApi
import com.misatia.chat.data.api.ApiClient
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The one-to-one chat's jobs as a signed-in user meets them: MainActivity starts on the home, the
 * agent is opened from the chat list, and the chat talks to the LLM stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatJobsTest {
    @get:Rule(order = 0)
    val drainMainLooper = app.settings.DrainMainLooper()

    // A user signed in against the account stand-in, with the chat model set to the LLM stand-in.
    @get:Rule(order = 1)
    val signedIn = object : org.junit.rules.ExternalResource() {
        override fun before() = runBlocking {
            FakeAndroidKeyStore.install()
            SettingsStore.setWeatherEnabled(context, false)
            SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom",
                baseUrl = "http://127.0.0.1:${llm.address.port}/v1", apiKey = "k", model = "stand-in-chat"))
            AgentStore.add(context, AddedAgent("liqinghan", "李清菡"))
            SessionStore.saveRecords(context, "liqinghan", emptyList())
            val login = AccountApi.login(EMAIL, PASSWORD)
            AccountStore.onLogin(context, EMAIL, login.token, login.role, login.createdAt, login.plan, login.planExpiresAt)
        }
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun waitFor(text: String) {
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.mainClock.advanceTimeBy(1_000)
        rule.waitForIdle()
    }

    /** From the home's chat list into the chat with 李清菡. */
    private fun openChat() {
        waitFor("李清菡")
        rule.onNodeWithText("李清菡", substring = true).performClick()
        waitFor("发送")
    }

    private fun send(text: String) {
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithText("发送").performClick()
    }

    @Test
    fun c1_aMessageGetsTheStreamedReplyShownAsMarkdown() {
        openChat()
        // Nothing typed: send stays off.
        rule.onNodeWithText("发送").assertIsNotEnabled()
        send("今天的计划：\n- 散步\n- 看书")
        waitFor("• 看书")
        saveScreenshot("chat.png")
        val saved = runBlocking { SessionStore.recordsFlow(context, "liqinghan").first() }
        assertEquals(listOf("user", "assistant"), saved.map { it.role })
    }

    private fun saveScreenshot(name: String) {
        val decor = rule.activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val out = File(System.getProperty("screenshots.dir", "target/screenshots"), name)
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private const val EMAIL = "chat@example.com"
        private const val PASSWORD = "secret12"
        private lateinit var llm: HttpServer
        private lateinit var account: HttpServer

        @JvmStatic @BeforeClass
        fun start() {
            llm = stubs.LlmStandIn.start(0)
            account = stubs.AccountStandIn.start(0)
            ApiClient.BASE_URL = "http://127.0.0.1:${account.address.port}"
            // The stand-in prints the code it "mails"; read it back as the user would.
            val printed = ByteArrayOutputStream()
            val stdout = System.out
            System.setOut(PrintStream(printed, true))
            try {
                runBlocking { AccountApi.sendCode(EMAIL) }
            } finally {
                System.setOut(stdout)
            }
            val code = printed.toString().substringAfterLast("code for $EMAIL: ").take(6)
            runBlocking { AccountApi.register(EMAIL, code, PASSWORD) }
        }

        @JvmStatic @AfterClass
        fun stop() {
            llm.stop(0)
            account.stop(0)
        }
    }
}
