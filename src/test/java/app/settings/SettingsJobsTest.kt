package app.settings

import kotlinx.coroutines.flow.first
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import app.chat.ui3.ChatComposableLambda
import app.chat.ui3.HomeShell
import app.memory.ui.UpdateCheck
import app.route.HomeRoute
import app.route.HomeTab
import com.misatia.chat.AppTheme
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.AppDiagnostics
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.ThemeStore
import com.misatia.chat.data.models.ChatRecord
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The settings jobs as a signed-in user meets them: the 设置 tab's page, and the 关于 page the shell shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {
    @get:Rule val drainMainLooper = DrainMainLooper()
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val context get() = rule.activity
    /**
     * The shell's back stack, shared by the tests that host HomeShell. It starts at HomeRoute, so
     * one pushed page makes its size 2, as the routing test asserts.
     */
    private val backStack = mutableStateListOf<Any>(HomeRoute)

    @Before
    fun signedIn() = runBlocking {
        FakeAndroidKeyStore.install()
        AccountStore.save(context, AccountState(email = "a@b.c", token = "t", access = true))
    }

    /**
     * Matches as a substring and allows up to 30 s, so a text inside a longer status line also
     * counts.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Scrolls the page to [text] and taps it, as a finger would. */
    private fun tap(text: String) {
        // Always scrolls the first scrollable node, so the page's main list must come first in the
        // tree.
        rule.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText(text))
        rule.waitForIdle()
        // The tab bar lies over the page's foot, so the row is clicked through its action.
        rule.onNodeWithText(text).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        rule.waitForIdle()
    }

    private fun openSettingsTab() {
        // Replaces MainActivity's own content with the shell inside AppTheme, driven by this
        // test's backStack.
        rule.runOnUiThread { rule.activity.setContent { AppTheme { HomeShell(rule.activity, backStack) } } }
        waitFor("我的")
        // Tabs are told apart from rows with the same label by being selectable.
        rule.onNode(hasText(HomeTab.SETTINGS.label) and isSelectable()).performClick()
        waitFor("模型 API")
    }

    private fun openChat() {
        rule.onNode(hasText(HomeTab.CHATS.label) and isSelectable()).performClick()
        waitFor("李清菡")
        rule.onNodeWithText("李清菡", substring = true).performClick()
        waitFor("发送")
    }

    private fun openAbout() {
        // Invokes ChatComposableLambda(…, 1) directly inside setContent with currentComposer and a
        // fresh back stack. The wait for 检查更新 confirms that the about page rendered.
        rule.runOnUiThread { rule.activity.setContent { ChatComposableLambda(mutableStateListOf(HomeRoute), 1)(Unit, currentComposer, 0) } }
        waitFor("检查更新")
    }

    /** Answers the document picker or creator the page just started with [uri], as the system would. */
    private fun answerPicker(uri: Uri) {
        rule.waitForIdle()
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        // Takes the intent the page started for a result and feeds back RESULT_OK with the URI as
        // its data, the way a picker's reply reaches the page.
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        rule.waitForIdle()
    }

    /** A document the picker hands back: [text] to read, or what the app writes into it. */
    private fun document(name: String, text: String? = null): Pair<Uri, java.io.ByteArrayOutputStream> {
        // The shadow resolver serves this URI. Anything written to it lands in the returned byte
        // stream, and when text is given, each read gets a fresh stream of it.
        val uri = Uri.parse("content://documents/$name")
        val written = java.io.ByteArrayOutputStream()
        val resolver = shadowOf(context.contentResolver)
        resolver.registerOutputStream(uri, written)
        if (text != null) resolver.registerInputStreamSupplier(uri) { text.byteInputStream() }
        return uri to written
    }

    @Test
    fun appearanceClearChatsAndComingSoon() {
        // A saved record for the agent gives 清空聊天记录 something to remove and gives the chat a
        // message to show.
        runBlocking { SessionStore.saveRecords(context, "liqinghan", listOf(ChatRecord("user", "你好"))) }
        openSettingsTab()
        // The chat opened once keeps its messages in the shell's cache.
        openChat()
        waitFor("你好")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNode(hasText(HomeTab.SETTINGS.label) and isSelectable()).performClick()
        saveScreenshot("settings-home.png")
        tap("深色")
        tap("大（1.15x）")
        // Both choices are stored asynchronously, so the test polls ThemeStore until it holds the
        // dark mode and the 1.15 scale.
        rule.waitUntil(10_000) { runBlocking { ThemeStore.darkModeFlow(context).first() == "dark" && ThemeStore.fontScaleFlow(context).first() == 1.15f } }
        saveScreenshot("settings-dark.png")
        // The app wears the choice: the page's background is the dark one now.
        val corner = android.graphics.BitmapFactory.decodeFile(File(System.getProperty("screenshots.dir", "target/screenshots"), "settings-dark.png").path).getPixel(4, 4)
        // Samples pixel (4, 4) of the screenshot just saved. Red and blue both below 0x40 count as
        // a dark background, and the hex value is the failure message.
        assertTrue(Integer.toHexString(corner), android.graphics.Color.red(corner) < 0x40 && android.graphics.Color.blue(corner) < 0x40)
        // A picked picture that isn't there: the background stays, and the page says why.
        tap("选择图片")
        // A file URI in the cache directory that was never written, so reading the picture fails.
        answerPicker(Uri.fromFile(File(context.cacheDir, "missing.png")))
        waitFor("图片读取失败")
        tap("清空聊天记录")
        waitFor("已清空本地聊天记录")
        assertTrue(runBlocking { SessionStore.recordsFlow(context, "liqinghan").first() }.isEmpty())
        // Reopened, the chat shows none of it.
        openChat()
        rule.waitForIdle()
        // No node shows 你好 any more, so the shell's cached messages were dropped too.
        assertTrue(rule.onAllNodes(hasText("你好", substring = true)).fetchSemanticsNodes().isEmpty())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNode(hasText(HomeTab.SETTINGS.label) and isSelectable()).performClick()
        tap("和风天气")
        // At least two matches mean that something beyond the settings row now shows the name.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("和风天气")).fetchSemanticsNodes().size >= 2 }
        // Restores the system theme and the 1.0 font scale, so later tests do not start dark and
        // enlarged.
        runBlocking { ThemeStore.setDarkMode(context, "system"); ThemeStore.setFontScale(context, 1.0f) }
    }

    @Test
    fun backupToAFileAndRestoreIt() {
        openSettingsTab()
        // The URI is registered before the tap, so the export writes into exported once
        // answerPicker returns it.
        val (exportUri, exported) = document("backup.json")
        tap("导出备份")
        answerPicker(exportUri)
        waitFor("备份已导出")
        // The captured bytes are decoded as UTF-8. An agents key is the minimal sign that the file
        // is a backup.
        val json = exported.toString("UTF-8")
        assertTrue(json.contains("agents"))
        // A file that isn't a backup is refused.
        tap("恢复备份")
        // Plain "hello" is not a backup, so restoring it fails without any confirmation.
        answerPicker(document("notes.json", "hello").first)
        waitFor("恢复失败")
        tap("恢复备份")
        // Restoring the file just exported asks for confirmation before it applies.
        answerPicker(document("restore.json", json).first)
        waitFor("确认恢复备份？")
        rule.onNodeWithText("恢复").performClick()
        waitFor("备份已恢复，请重启应用")
    }

    /** The routing page edits the 模型 API page's own image states: the system back returns there, 保存 keeps them, and a picture is drawn with the model the rules route to. */
    @Test
    fun imageRoutingIsSavedWithThePageAndRoutesThePicture() {
        val llm = stubs.LlmStandIn.start(0)
        runBlocking {
            SettingsStore.saveAuxiliaryServices(context, emptyList())
            // A SiliconFlow base URL names its host (else the preset one is read): the stand-in under /siliconflow.
            SettingsStore.saveApiConfig(context, "siliconflow", ApiConfig(provider = "siliconflow", baseUrl = "http://127.0.0.1:${llm.address.port}/siliconflow/v1", apiKey = "k", model = "stand-in-chat"))
        }
        fun openRouting() {
            // The 模型 API row is picked by being clickable but not selectable, which tells it apart
            // from a tab with the same text.
            rule.onNode(hasText("模型 API") and !isSelectable() and hasClickAction()).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
            // Waits for the stored config to load before scrolling to the routing row.
            rule.waitUntil(30_000) { rule.onAllNodes(hasText("配置加载中…")).fetchSemanticsNodes().isEmpty() }
            tap("模型调用逻辑（生图选模型规则）")
            waitFor("模型 2")
        }
        // Finds the editable rules field by its text containing 一律用. The page is scrolled to the
        // rules heading each time the helper is called, before the caller acts on the node.
        fun rules() = rule.onNode(hasSetTextAction() and hasText("一律用", substring = true)).also {
            rule.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("调用规则（可编辑）"))
        }
        fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }.also { rule.waitForIdle() }
        try {
            openSettingsTab()
            openRouting()
            // Replaces the Kolors slot, so the saved list can be told apart from the defaults.
            rule.onNode(hasSetTextAction() and hasText("Kwai-Kolors/Kolors")).performTextReplacement("stand-in-scenery")
            rules().performTextReplacement("风景照一律用 stand-in-scenery")
            back()
            waitFor("模型调用逻辑（生图选模型规则）")
            // Back from the routing page lands on the 模型 API page, one entry above HomeRoute.
            assertEquals(2, backStack.size)
            tap("保存")
            waitFor("已保存")
            // Leaving and reopening the page shows what 保存 kept.
            back()
            openRouting()
            rule.onNodeWithText("stand-in-scenery").assertExists()
            assertEquals("风景照一律用 stand-in-scenery", rules().fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.EditableText].text)
            val saved = runBlocking { SettingsStore.readApiConfig(context, "siliconflow") }
            // Order matters: the untouched model comes first and the slot that held Kolors comes
            // second.
            assertEquals(listOf("Tongyi-MAI/Z-Image-Turbo", "stand-in-scenery"), saved.imageModels.map { it.model })
            tap("测风景")
            // The rules name the scenery model, and the router (the chat model) answers with it.
            waitFor("已用 stand-in-scenery 生成")
        } finally {
            llm.stop(0)
        }
    }

    @Test
    fun updateCheckAgainstTheManifestStandIn() {
        val server = stubs.UpdateStandIn.start(0)
        UpdateCheck.manifestUrl = "http://127.0.0.1:${server.address.port}/app-version.json"
        try {
            openAbout()
            // Nothing published yet: the check says why it failed.
            tap("检查更新（与服务器同步）")
            waitFor("检查更新失败：HTTP 404")
            saveScreenshot("settings-update-failed.png")
            // The button comes back once the message has shown.
            waitFor("检查更新（与服务器同步）")
            stubs.UpdateStandIn.publish(server, "0.4.0", "星光", "新增配置二维码")
            tap("检查更新（与服务器同步）")
            waitFor("发现新版本")
            saveScreenshot("settings-update.png")
            rule.onNodeWithText("v0.4.0", substring = true).assertExists()
            rule.onNodeWithText("去下载").performClick()
            rule.waitForIdle()
            val opened = shadowOf(context.application).nextStartedActivity
            assertEquals("http://127.0.0.1:${server.address.port}/apk/0.4.0.apk", opened.dataString)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun diagnosticsClearAndExport() {
        // A diagnostic line recorded up front must appear in the exported report.
        AppDiagnostics.record(context, "decision failed: timeout")
        openAbout()
        saveScreenshot("settings-about.png")
        rule.onNodeWithText("隐私").assertExists()
        val (reportUri, report) = document("report.txt")
        tap("导出诊断报告")
        answerPicker(reportUri)
        // Polls the captured stream until the report header appears, since the writing finishes
        // after the tap returns.
        rule.waitUntil(10_000) { report.toString("UTF-8").contains("GaldeRix 诊断报告") }
        assertTrue(report.toString("UTF-8").contains("decision failed: timeout"))
        tap("清空日志")
        waitFor("日志已清空")
        // After clearing, the stored log is blank.
        assertTrue(runBlocking { AppDiagnostics.log(context) }.isBlank())
        // The page's links (AboutPage): the WeChat QR code opens in the browser.
        tap("微信二维码")
        assertEquals("https://homepage.example/wechat-qr.jpg", shadowOf(context.application).nextStartedActivity.dataString)
    }

    @Test
    fun tokenUsageTotalsDaysAndApis() {
        runBlocking {
            // Two calls with different totals: 1000 + 500 = 1500 tokens here, and 3000 + 2000 =
            // 5000 on the next line.
            com.misatia.chat.data.TokenUsageStore.recordActual(context, "deepseek", "deepseek-chat", 1000, 500)
            com.misatia.chat.data.TokenUsageStore.recordActual(context, "openai", "gpt-4o", 3000, 2000)
        }
        openSettingsTab()
        tap("Token 消耗")
        waitFor("API 明细")
        // Other tests of this JVM may have recorded calls into the same store: the totals count them all.
        val all = runBlocking { com.misatia.chat.data.TokenUsageStore.flow(context).first() }
        // The expected call count and token sum are computed from the store's full list, so they
        // follow whatever it holds.
        rule.onNodeWithText("共 ${all.size} 次调用 · ${all.sumOf { it.promptTokens + it.completionTokens }} tokens", substring = true).assertExists()
        // The dearer API comes first.
        val rows = rule.onAllNodes(hasText(" · ", substring = true)).fetchSemanticsNodes()
            .mapNotNull { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.firstOrNull()?.text }
        // Rows are the first Text of each node containing " · ". The 5000-token row must be found
        // and come before the 1500-token row; if either row is missing, the range check fails.
        assertTrue(rows.indexOf("openai · gpt-4o") in 0 until rows.indexOf("deepseek · deepseek-chat"))
        saveScreenshot("settings-token-usage.png")
    }

    @Test
    fun heartRateAndStepsFromTheSensors() {
        val sensors = shadowOf(context.getSystemService(android.hardware.SensorManager::class.java))
        rule.runOnUiThread {
            rule.activity.setContent {
                app.chat.ui6.HeartRateCard(currentComposer, 0)
                app.chat.ui6.StepsCard(currentComposer, 0)
            }
        }
        // No step counter on this device: the card says so.
        waitFor("本机没有这个传感器")
        // The heart-rate sensor is added and the card then recreated, so the card finds the sensor
        // when it registers.
        val heart = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_HEART_RATE)
        sensors.addSensor(heart)
        rule.runOnUiThread { rule.activity.setContent { app.chat.ui6.HeartRateCard(currentComposer, 0) } }
        // Before any event arrives, the card shows -- as the rate.
        waitFor("心率 -- 次/分")
        val event = org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(heart).setValues(floatArrayOf(72f)).build()
        // The event goes to every registered listener on the UI thread, and its value 72 becomes
        // the shown rate.
        rule.runOnUiThread { sensors.sendSensorEventToListeners(event) }
        waitFor("心率 72 次/分")
    }

    @Test
    fun keepAliveOpensTheBatteryOptimisationSettings() {
        rule.runOnUiThread { rule.activity.setContent { HomeShell(rule.activity, backStack) } }
        waitFor("我的")
        rule.onNode(hasText(HomeTab.ME.label) and isSelectable()).performClick()
        waitFor("后台保活")
        saveScreenshot("settings-me.png")
        tap("后台保活")
        val started = shadowOf(rule.activity.application).nextStartedActivity
        // tap uses the row's click action. The next started activity must carry the
        // battery-optimisation settings action, and a null intent makes this comparison fail.
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started?.action)
    }

    private fun saveScreenshot(name: String) {
        // Waits for idle first, so pending frames are drawn into the screenshot.
        rule.waitForIdle()
        app.saveWindowScreenshot(rule, name)
    }
}
