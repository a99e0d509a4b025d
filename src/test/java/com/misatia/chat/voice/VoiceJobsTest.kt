/*
 * Walks the voice-model settings page as a newly signed-up account, and calls the clone job
 * directly. DrainMainLooper and newUser run at order 0, outside the activity rule at order 1;
 * newUser installs FakeAndroidKeyStore and clears AccountStore. @Before copies System.out into
 * printed, starts AccountStandIn and DashScopeRealtimeStandIn on free ports and sets
 * ApiClient.BASE_URL to the account server; @After stops both and restores System.out.
 * openVoicePage signs up with the code read from that output and points DashScope at the local
 * socket; the UI tests continue from there.
 */
package com.misatia.chat.voice

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.VoiceAgent
import com.misatia.chat.data.VoiceProfileStore
import com.misatia.chat.data.api.ApiClient
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.AccountStandIn
import stubs.DashScopeRealtimeStandIn

/** The voice jobs as a new user meets them: signed up against the account stand-in, then 设置 → 语音模型. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoiceJobsTest {
    @get:Rule(order = 0)
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule(order = 0)
    val newUser = object : org.junit.rules.ExternalResource() {
        // Runs before the activity rule, so the app starts with an empty account store and shows
        // the 注册 flow.
        override fun before() {
            FakeAndroidKeyStore.install()
            runBlocking { AccountStore.clear(context) }
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var account: HttpServer
    private lateinit var dashScope: ServerSocket
    private val printed = ByteArrayOutputStream()
    private val stdout = System.out

    @Before
    fun startStandIns() {
        // autoFlush is true, and each byte goes both to printed and to the real stdout, so the log
        // still shows while tests search the captured text.
        System.setOut(PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) { printed.write(b); stdout.write(b) }
        }, true))
        account = AccountStandIn.start(0)
        // ApiClient.BASE_URL is set globally to the account server's port.
        ApiClient.BASE_URL = "http://127.0.0.1:${account.address.port}"
        dashScope = DashScopeRealtimeStandIn.start(0)
        // The speaker: Robolectric's media player plays any file for a second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun stop() {
        account.stop(0)
        dashScope.close()
        System.setOut(stdout)
    }

    private fun waitFor(text: String) {
        // Allows 60 s, because the sign-up and page loads here wait on network calls to the local
        // servers.
        rule.waitUntil(60_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.waitForIdle()
    }

    /**
     * Finds the editable field whose text includes the label.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    private fun tap(text: String) {
        // Takes the first node with the text and scrolls it into view, since the page can be
        // taller than the screen, then clicks and idles.
        rule.onAllNodes(hasText(text))[0].performScrollTo().performClick()
        rule.waitForIdle()
    }

    /** Signs up as a new user would, then opens 设置 → 语音模型 and points 百炼 at the stand-in. */
    private fun openVoicePage() {
        rule.onNodeWithText("注册").performClick()
        field("邮箱").performTextInput("voice@example.com")
        rule.onNodeWithText("获取验证码").performClick()
        rule.waitUntil(30_000) { printed.toString().contains("code for voice@example.com: ") }
        field("验证码").performTextInput(printed.toString().substringAfterLast("code for voice@example.com: ").take(6))
        field("密码").performTextInput("secret-88")
        // The same label is clicked again, now with email, code and password filled in.
        rule.onNodeWithText("注册").performClick()
        waitFor("通讯录")
        rule.onNode(hasText("设置") and isSelectable()).performClick()
        waitFor("语音模型")
        rule.onNodeWithText("语音模型").performClick()
        // The page shows the stored 百炼 settings once loaded (a new user has DashScope's own address).
        waitFor("dashscope.aliyuncs.com")
        // Replacement clears the stored address instead of appending to it.
        field("DashScope Base URL").performTextReplacement(baseUrl())
    }

    private fun baseUrl() = "http://127.0.0.1:${dashScope.localPort}/api/v1"

    @Test
    fun saveTheKeyTestTheConnectionAndPreviewAVoice() {
        openVoicePage()
        // No key yet: the test synthesizes nothing.
        tap("测试连接")
        waitFor("连接失败：没有收到音频")
        field("百炼 API Key").performTextInput("sk-voice")
        field("超拟人 TTS 模型").performTextReplacement("qwen-tts-latest")
        tap("保存")
        waitFor("已保存 ✓")
        // Reads the persisted config, checking that the key, address and model reached storage and
        // not only the screen.
        val saved = runBlocking { SettingsStore.readApiConfig(context) }
        assertEquals("sk-voice", saved.dashscopeApiKey)
        assertEquals(baseUrl(), saved.dashscopeBaseUrl)
        assertEquals("qwen-tts-latest", saved.aliyunTtsModel)
        tap("测试连接")
        waitFor("连接成功，已生成试听音频")
        tap("试听")
        waitFor("正在试听")
        screenshot("voice-page.png")
    }

    /**
     * Design, then restore, through the page; 上传音频克隆声音 opens the file picker. (Its transcript
     * dialog holds a text field, and a text field in a dialog window never lets the compose test
     * rule idle here, so the clone itself is checked in [cloneNeedsTheTranscript].)
     */
    @Test
    fun designAndRestoreAnAgentsVoice() {
        openVoicePage()
        // Before a key is saved the design says what it needs and binds nothing.
        tap("生成专属音色")
        // The design is rejected before any key is saved.
        waitFor("生成失败：请先在“实时通话与声音”设置里填写百炼 API Key")
        field("百炼 API Key").performTextInput("sk-voice")
        field("超拟人 TTS 模型").performTextReplacement("qwen-tts-latest")
        tap("保存")
        waitFor("已保存 ✓")
        tap("生成专属音色")
        waitFor("专属音色已生成")
        waitFor("李清菡：李清菡专属音色")
        // !! fails the test if no profile exists; a designed voiceId contains "-voice-".
        assertTrue(VoiceProfileStore.profileFor(context, "liqinghan")!!.voiceId.contains("-voice-"))
        screenshot("voice-designed.png")
        tap("恢复系统音色")
        // Restoring asks for confirmation first.
        rule.onNodeWithText("确认恢复").performClick()
        waitFor("已恢复系统音色")
        assertEquals("system", VoiceProfileStore.profileFor(context, "liqinghan")!!.source)
        tap("上传音频克隆声音")
        // Robolectric records the picker launch as the shadow activity's next activity started for
        // result; its action must be ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(rule.activity).nextStartedActivityForResult.intent.action)
    }

    /** VoiceCloneJob against the stand-in: without the transcript the service is not asked; with it the voice is bound. */
    @Test
    fun cloneNeedsTheTranscript() = runBlocking {
        val config = SettingsStore.readApiConfig(context).copy(dashscopeApiKey = "sk-voice", dashscopeBaseUrl = baseUrl())
        // Writes 44 + 32000 = 32044 bytes, each byte its index mod 7 (byte 10 is 3), to the cache
        // dir.
        val sample = Uri.fromFile(File(context.cacheDir, "sample.wav").apply { writeBytes(ByteArray(44 + 32000) { (it % 7).toByte() }) })
        val agents = mutableStateOf(listOf(VoiceAgent("liqinghan", "李清菡")))
        val profiles = mutableStateOf(VoiceProfileStore.ensureAll(context, agents.value))
        // A transcript of spaces only counts as missing, as the first assertion shows.
        val transcript = mutableStateOf("  ")
        val message = mutableStateOf<String?>(null)
        // busy starts non-null and must be null afterwards, so the job clears it even when it
        // rejects the request.
        val busy = mutableStateOf<String?>("liqinghan:clone")
        app.settings.VoiceCloneJob(context, config, sample, "李清菡", transcript, "liqinghan", agents, profiles, mutableStateOf(null), message, busy)
        assertEquals("克隆失败：请填写音频内容文本（与录音内容一致）", message.value)
        assertNull(busy.value)
        transcript.value = "你好，今天天气很好"
        app.settings.VoiceCloneJob(context, config, sample, "李清菡", transcript, "liqinghan", agents, profiles, mutableStateOf(null), message, busy)
        assertEquals("音频克隆成功，已绑定 李清菡 的普通语音", message.value)
        // A cloned voice is bound to the agent with an id starting "qwen-tts-vc-", and the
        // transcript is then emptied.
        assertTrue(profiles.value["liqinghan"]!!.voiceId.startsWith("qwen-tts-vc-"))
        assertEquals("", transcript.value)
    }

    /**
     * The offline model from the voice page against the file host stand-in: with nothing published
     * the download fails and says why; once the files are there it downloads, shows ready, and
     * 删除模型 (after its warning) removes it.
     */
    @Test
    fun offlineModelDownloadsAndIsDeleted() {
        val published = java.nio.file.Files.createTempDirectory("sensevoice").toFile()
        // Serves the temp directory over HTTP; SenseVoiceModelStore.downloadBaseUrl is pointed at
        // it before the page opens.
        val host = stubs.FileHostStandIn.start(0, published.toPath())
        com.misatia.chat.data.SenseVoiceModelStore.downloadBaseUrl = "http://127.0.0.1:${host.address.port}"
        try {
            openVoicePage()
            tap("下载")
            // With the directory empty, the first file requested is tokens.txt, and its 404 is
            // named in the message.
            waitFor("下载失败：HTTP 404：tokens.txt")
            File(published, "tokens.txt").writeText("<blk> 0\n你 1\n好 2\n")
            // 3 × 1048576 = 3145728 bytes, which the page reports as "3.0 MB".
            File(published, "model.int8.onnx").writeBytes(ByteArray(3 * 1048576) { (it % 251).toByte() })
            tap("下载")
            waitFor("已就绪（3.0 MB）")
            assertTrue(com.misatia.chat.data.SenseVoiceModelStore.isInstalled(context))
            screenshot("voice-offline-model.png")
            rule.onNodeWithContentDescription("删除模型").performScrollTo().performClick()
            waitFor("删除后将无法离线识别")
            rule.onNodeWithText("删除").performClick()
            // After deletion, the row goes back to its not-downloaded label.
            waitFor("未下载（约 228MB）")
            assertFalse(com.misatia.chat.data.SenseVoiceModelStore.modelFile(context).exists())
        } finally {
            host.stop(0)
            published.deleteRecursively()
        }
    }

    private fun screenshot(name: String) {
        val decor = rule.activity.window.decorView
        // Draws the activity's decor view into an ARGB_8888 bitmap of the same size.
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        // The folder comes from the screenshots.dir property, or target/screenshots when it is
        // unset; it is created when missing.
        val out = File(System.getProperty("screenshots.dir", "target/screenshots"), name)
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
