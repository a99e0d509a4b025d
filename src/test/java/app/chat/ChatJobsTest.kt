package app.chat

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentChatEngine
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.LocalReminderStore
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.ProactiveStore
import com.misatia.chat.data.Sticker
import com.misatia.chat.data.StickerStore
import com.misatia.chat.data.WeatherService
import com.misatia.chat.data.WebSearchService
import com.misatia.chat.data.models.ChatRecord
import com.misatia.chat.push.AgentChatReceiver
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
    val rule = createAndroidComposeRule<MainActivity>()

    // A user signed in against the account stand-in, with the chat model set to the LLM stand-in.
    @get:Rule
    val signedIn = user.around(rule) {
        user.chatWithStandIn(context)
        AgentStore.add(context, AddedAgent("liqinghan", "李清菡"))
        SessionStore.saveRecords(context, "liqinghan", emptyList())
    }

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
        // The records are saved in a coroutine of their own, which may end after the text shows.
        rule.waitUntil(10_000) { runBlocking { SessionStore.recordsFlow(context, "liqinghan").first() }.size >= 2 }
        val saved = runBlocking { SessionStore.recordsFlow(context, "liqinghan").first() }
        assertEquals(listOf("user", "assistant"), saved.map { it.role })
    }


    @Test
    fun c1_aFailedModelHandsTheReplyToTheFallbackModel() {
        val base = user.llm
        runBlocking { SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom", baseUrl = base, apiKey = "k", model = "stand-in-fail")) }
        try {
            openChat()
            // No fallback set: the model's failure is what the reply says.
            send("在吗")
            waitFor("生成失败（HTTP 500）")
            runBlocking { SettingsStore.saveFallbackApiConfig(context, "openai", ApiConfig(provider = "openai", baseUrl = base, apiKey = "k", model = "stand-in-backup")) }
            send("还在吗")
            waitFor("[stand-in-backup] 还在吗")
        } finally {
            runBlocking { SettingsStore.setFallbackProvider(context, "") }
        }
    }

    @Test
    fun c1_aReplyIsStoppedBeforeItComes() {
        // The "slow" stand-in model sends each piece three seconds after the last.
        val base = user.llm
        runBlocking { SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom", baseUrl = base, apiKey = "k", model = "stand-in-slow")) }
        openChat()
        // While nothing is awaited there is nothing to stop.
        assertFalse(shown("停止"))
        send("慢慢讲一个故事")
        waitFor("对方正在输入…")
        rule.onNodeWithText("停止").performClick()
        // The request ends when its first piece comes (a blocking read), and that piece is dropped.
        waitGone("对方正在输入…")
        assertFalse(shown("[stand-in-slow]"))
        assertFalse(shown("停止"))
        // The chat is free again: the next message is answered, and the stopped reply never comes.
        runBlocking { SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom", baseUrl = base, apiKey = "k", model = "stand-in-chat")) }
        send("好吧")
        waitFor("[stand-in-chat] 好吧")
        assertFalse(shown("[stand-in-slow]"))
        // The stopped reply left no empty bubble, record or history turn.
        assertTrue(rule.onAllNodes(hasText("…")).fetchSemanticsNodes().isEmpty())
        rule.waitUntil(30_000) { records().size >= 3 }
        assertEquals(listOf("user", "user", "assistant"), records().map { it.role })
    }

    @Test
    fun c6_theRepliesInnerThoughtIsShownApartFromIt() {
        // The mode is picked on the 设置 tab's 功能开关 page (隐私); cancelling the picker keeps 关闭.
        runBlocking { SettingsStore.setInnerThoughtMode(context, "off") }
        try {
            waitFor("李清菡")
            rule.onNode(hasText("设置") and androidx.compose.ui.test.isSelectable()).performClick()
            waitFor("隐私")
            rule.onNode(hasText("隐私") and !androidx.compose.ui.test.isSelectable() and androidx.compose.ui.test.hasClickAction())
                .performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
            waitFor("内心思考")
            rule.onNodeWithText("内心思考").performClick()
            rule.onNodeWithText("取消").performClick()
            waitGone("思维分析")
            assertEquals("off", runBlocking { SettingsStore.innerThoughtModeFlow(context).first() })
            rule.onNodeWithText("内心思考").performClick()
            waitFor("关闭 ✓")
            saveScreenshot("inner-thought-picker.png")
            rule.onNodeWithText("角色独白").performClick()
            waitFor("角色独白 · 聊天时可展开看 TA 的心里话")
            assertEquals("persona", runBlocking { SettingsStore.innerThoughtModeFlow(context).first() })
            // The mode asks the model for a「[内心OS]：」line first; the stand-in echoes the one typed here.
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
            rule.onNode(hasText("消息") and androidx.compose.ui.test.isSelectable()).performClick()
            openChat()
            send("[内心OS]：有点想你\n在吗")
            waitFor("（有点想你）")
            rule.waitUntil(30_000) { records().size == 2 }
            assertEquals("有点想你", records()[1].innerThought)
            assertFalse(records()[1].content, "内心OS" in records()[1].content)
        } finally {
            runBlocking { SettingsStore.setInnerThoughtMode(context, "") }
        }
    }

    @Test
    fun c1_aVoiceMessageIsRecognisedAndSent() {
        val base = user.llm
        runBlocking {
            SettingsStore.setVoiceCloudEnabled(context, true)
            SettingsStore.saveAuxiliaryServices(context, listOf(AuxiliaryService(purpose = "asr", provider = "custom", baseUrl = base, apiKey = "k", model = "stand-in-asr")))
        }
        org.robolectric.Shadows.shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        com.misatia.chat.data.RealTimeMicrophone.install()
        try {
            openChat()
            rule.onNodeWithContentDescription("语音").performClick()
            waitFor("正在听…")
            Thread.sleep(300)
            rule.onNodeWithContentDescription("停止录音").performClick()
            waitFor("[stand-in-chat] 听到一段")
            rule.waitUntil(30_000) { records().firstOrNull()?.type == "voice" }
            assertTrue(File(records().first().audioPath).length() > 44)
        } finally {
            runBlocking { SettingsStore.setVoiceCloudEnabled(context, false); SettingsStore.saveAuxiliaryServices(context, emptyList()) }
        }
    }

    @Test
    fun c5_theAgentSendsAPhotoAndAFailedOneIsDrawnAgain() {
        // A selfie needs a model that takes the face reference; the first one set does not.
        useImageModel("stand-in-fail")
        try {
            openChat()
            send("发张照片看看")
            waitFor("[配图失败]")
            useImageModel("stand-in-Qwen-Image")
            longPress("[配图失败]")
            rule.onNodeWithText("重新配图").performClick()
            waitGone("[配图失败]")
            rule.waitUntil(30_000) { records().any { it.type == "image" && it.imagePath.isNotBlank() && !it.imageFailed } }
        } finally {
            runBlocking { SettingsStore.saveAuxiliaryServices(context, emptyList()) }
        }
    }

    private fun useImageModel(model: String) = runBlocking {
        SettingsStore.saveAuxiliaryServices(context, listOf(AuxiliaryService(id = model, provider = "custom", name = model,
            baseUrl = user.llm, apiKey = "k", model = model, purpose = "image")))
    }

    @Test
    fun c7_aStickerTheReplyNamesIsSentAsAPicture() {
        runBlocking { StickerStore.add(context, Sticker("s", "/stickers/happy.png", "开心", "public")) }
        openChat()
        // The stand-in echoes the prompt, so the marker typed here comes back in the reply.
        send("好呀[表情:开心]")
        rule.waitUntil(30_000) { records().any { it.type == "image" && it.imagePath == "/stickers/happy.png" } }
        assertFalse(records()[1].content, "[表情" in records()[1].content)
    }

    @Test
    fun c8_aSearchWordAddsWebResultsAndC9TheWeather() {
        val search = stubs.DuckDuckGoStandIn.start(0)
        val weather = stubs.OpenMeteoStandIn.start(0)
        WebSearchService.endpoint = "http://127.0.0.1:${search.address.port}/"
        WeatherService.forecastUrl = "http://127.0.0.1:${weather.address.port}/v1/forecast"
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            runBlocking { SettingsStore.setWebSearchEnabled(context, true); SettingsStore.setWeatherEnabled(context, true) }
            org.robolectric.Shadows.shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
            val location = android.location.Location(android.location.LocationManager.NETWORK_PROVIDER).apply { latitude = 31.2; longitude = 121.5; time = System.currentTimeMillis() }
            org.robolectric.Shadows.shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager)
                .setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, location)
            openChat()
            // No trigger word: no search.
            send("你好")
            waitFor("[stand-in-chat] 你好")
            // The first exchange is saved in a coroutine of its own; the next message waits for it.
            rule.waitUntil(10_000) { records().size >= 2 }
            assertFalse(printed.toString().contains("q="))
            send("搜一下 上海 咖啡")
            waitFor("[stand-in-chat] 搜一下")
            assertTrue(printed.toString(), printed.toString().contains("q=上海 咖啡") || printed.toString().contains("q=搜一下 上海 咖啡"))
            assertTrue(printed.toString(), printed.toString().contains("latitude=31.2"))
        } finally {
            System.setOut(stdout)
            runBlocking { SettingsStore.setWebSearchEnabled(context, false); SettingsStore.setWeatherEnabled(context, false) }
            search.stop(0)
            weather.stop(0)
        }
    }

    @Test
    fun c11_memoriesAreDrawnFromTheChatWhenItOpens() {
        // An agent no other test has chatted with, so its memories were never drawn.
        runBlocking {
            AgentStore.add(context, AddedAgent("ayuan_c11", "阿远"))
            SessionStore.saveRecords(context, "ayuan_c11", listOf(ChatRecord("user", "我下周三要考驾照"), ChatRecord("assistant", "加油，我记住了")))
        }
        waitFor("阿远")
        rule.onNodeWithText("阿远", substring = true).performClick()
        waitFor("发送")
        rule.waitUntil(30_000) { runBlocking { MemoryStore.flow(context, "ayuan_c11").first() }.any { "驾照" in it.text } }
    }

    @Test
    fun c12_theHomeArmsEachAgentsProactiveCheckAndItsMessageIsNotified() {
        // The stores read the hour in the default time zone: one where it is now noon puts the
        // check outside the quiet hours (23:00–08:00), whatever the machine's clock says.
        val zone = java.util.TimeZone.getDefault()
        val utcHour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).hour
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(12 - utcHour)))
        // No chat is open (a chat left by an earlier test would keep its notifications back).
        com.misatia.chat.push.AgentNotifier.markActive(null)
        try {
            waitFor("李清菡")
            val alarms = org.robolectric.Shadows.shadowOf(context.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager)
            fun check() = alarms.scheduledAlarms.mapNotNull { it.operation }.firstOrNull {
                val intent = org.robolectric.Shadows.shadowOf(it).savedIntent
                intent.action == AgentChatEngine.ACTION_PROACTIVE && intent.getStringExtra(AgentChatEngine.EXTRA_PERSONA) == "liqinghan"
            }
            rule.waitUntil(30_000) { check() != null }
            // 设置 → 通知: turned off there, a due check sends nothing; turned on again, and 频繁 picked.
            rule.onNode(hasText("设置") and androidx.compose.ui.test.isSelectable()).performClick()
            waitFor("通知")
            rule.onNodeWithText("通知").performClick()
            waitFor("主动消息")
            rule.onNode(androidx.compose.ui.test.isToggleable()).performClick()
            rule.waitUntil(10_000) { !ProactiveStore.isEnabled(context) }
            runBlocking { AgentChatEngine.runCheck(context, "liqinghan", "李清菡") }
            assertTrue(records().isEmpty())
            rule.onNode(androidx.compose.ui.test.isToggleable()).performClick()
            rule.onNodeWithText("主动频率").performClick()
            waitFor("AI 会经常主动找你说话")
            rule.onNodeWithText("频繁").performClick()
            rule.waitUntil(10_000) { ProactiveStore.isEnabled(context) && ProactiveStore.frequency(context) == ProactiveStore.FREQ_FREQUENT }
            waitGone("AI 会经常主动找你说话")  // the choice closes the dialog
            app.saveWindowScreenshot(rule, "notification-settings.png")
            // The alarm goes off and its intent reaches AgentChatReceiver (registered here as the
            // manifest does, since Robolectric reads no receivers from the binary resource package).
            context.registerReceiver(AgentChatReceiver(), android.content.IntentFilter(AgentChatEngine.ACTION_PROACTIVE), Context.RECEIVER_NOT_EXPORTED)
            check()!!.send()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            rule.waitUntil(30_000) { records().isNotEmpty() }
            val notifications = org.robolectric.Shadows.shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager)
            rule.waitUntil(30_000) { notifications.allNotifications.isNotEmpty() }
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun c14_aReminderTypedInTheChatIsSet() {
        openChat()
        send("明天提醒我")
        waitFor("[stand-in-chat] 明天提醒我")
        rule.waitUntil(10_000) { records().size >= 2 }
        assertTrue(runBlocking { LocalReminderStore.flow(context).first() }.none { it.content.isBlank() })
        send("10分钟后提醒我关火")
        waitFor("已在本机创建定时提醒「关火」")
        assertEquals(listOf("关火"), runBlocking { LocalReminderStore.flow(context).first() }.map { it.content })
        runBlocking { LocalReminderStore.replaceAll(context, emptyList()) }  // the store outlives this test class
    }

    private fun shown(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun waitGone(text: String) {
        rule.waitUntil(30_000) { !shown(text) }
    }

    /** A long press on the message holding [text] (not on a quote of it). */
    private fun longPress(text: String, exact: Boolean = false) {
        val node = if (exact) hasText(text) else hasText(text, substring = true) and !hasText("「", substring = true)
        rule.onNode(node).performTouchInput { longClick() }
        rule.waitForIdle()
    }

    private fun records(session: String = "default") = runBlocking { SessionStore.recordsFlow(context, "liqinghan", session).first() }

    @Test
    fun c2_aNewSessionIsOpenedAndDeletedAndATemporaryChatIsNotSaved() {
        openChat()
        rule.onNodeWithContentDescription("会话").performClick()
        waitFor("李清菡 的会话")
        rule.onNodeWithText("新建会话").performClick()
        waitFor("和 李清菡 打个招呼吧")
        send("第二个会话")
        waitFor("[stand-in-chat] 第二个会话")
        fun sessions() = runBlocking { SessionStore.sessionListFlow(context, "liqinghan").first() }
        // The new session is listed by a save of its own, which may end after the reply shows.
        rule.waitUntil(10_000) { sessions().any { it.id != "default" } }
        val second = sessions().single { it.id != "default" }
        rule.waitUntil(30_000) { records(second.id).firstOrNull()?.content == "第二个会话" }
        // Back in the list, the new session is renamed (a blank name is kept from it), then deleted;
        // the default session offers neither.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("李清菡 的会话")
        rule.onNodeWithText("重命名").performClick()
        rule.onNode(hasSetTextAction() and hasText(second.name)).performTextReplacement(" ")
        rule.onNodeWithText("保存").performClick()
        rule.onNodeWithText("重命名").performClick()
        rule.onNode(hasSetTextAction() and hasText(second.name)).performTextReplacement("旅行计划")
        rule.onNodeWithText("保存").performClick()
        waitFor("旅行计划")
        saveScreenshot("sessions.png")
        rule.onNodeWithContentDescription("删除").performClick()
        rule.waitUntil(30_000) { runBlocking { SessionStore.sessionListFlow(context, "liqinghan").first() }.none { it.id == second.id } }
        // The profile's 临时对话: the chat says it is not saved, and it isn't.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("发送")
        rule.onNodeWithContentDescription("资料").performClick()
        waitFor("临时对话")
        rule.onNodeWithText("临时对话").performClick()
        waitFor("临时会话 · 不保存记录")
        send("别记下来")
        waitFor("[stand-in-chat] 别记下来")
        assertTrue(records().none { "别记下来" in it.content })
    }

    @Test
    fun c3_quoteRegenerateRecallAndDeleteAMessage() {
        openChat()
        send("第一句")
        waitFor("[stand-in-chat] 第一句")
        // Only the last reply can be answered again: the user's own message offers no 重新生成.
        longPress("第一句 (")
        rule.onNodeWithText("重新生成").assertExists()
        rule.onNodeWithText("引用").performClick()
        waitFor("引用：[stand-in-chat] 第一句")
        send("回你")
        waitFor("「李清菡：[stand-in-chat] 第一句")
        waitFor("[stand-in-chat] 回你")
        rule.waitUntil(30_000) { records().size == 4 }
        assertEquals("[stand-in-chat] 第一句", records()[2].quoteText.substringBefore(" ("))
        longPress("第一句 (")
        assertFalse(shown("重新生成"))
        rule.onNodeWithText("复制").performClick()
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.startsWith("[stand-in-chat] 第一句"))
        longPress("[stand-in-chat] 回你")
        saveScreenshot("chat-menu.png")
        val answered = records().last()
        rule.onNodeWithText("重新生成").performClick()
        // The new reply is saved in the old one's place once it has streamed in.
        rule.waitUntil(30_000) { records().size == 4 && records().last().let { it != answered && it.content.startsWith("[stand-in-chat] 回你") } }
        waitFor("[stand-in-chat] 回你")
        // 撤回 takes the user's message back with its reply; 删除 removes one message.
        longPress("回你", exact = true)
        rule.onNodeWithText("撤回").performClick()
        waitGone("[stand-in-chat] 回你")
        // The taken-back list is saved in a coroutine of its own; a later save must not land first.
        rule.waitUntil(10_000) { records().size == 2 }
        longPress("第一句 (")
        rule.onNodeWithText("删除").performClick()
        waitGone("[stand-in-chat] 第一句")
        rule.waitUntil(30_000) { records().map { it.content } == listOf("第一句") }
    }

    @Test
    fun c4_aPictureGoesToTheModelAndADocumentsTextFillsTheInput() {
        openChat()
        val picture = File(context.cacheDir, "cat.png").apply {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        rule.onNodeWithContentDescription("更多").performClick()
        rule.onNodeWithText("相册").performClick()
        answerPicker(picture)
        waitFor("[图片] chat_")
        send("看看这张")
        waitFor("看看这张 [image]")
        rule.waitUntil(30_000) { records().firstOrNull()?.type == "image" }
        // A document's text goes into the input; one that can't be read says so.
        val notes = File(context.cacheDir, "trip.txt").apply { writeText("周六出发") }
        rule.onNodeWithContentDescription("文件").performClick()
        answerPicker(notes)
        waitFor("【trip.txt】")
        rule.onNodeWithContentDescription("文件").performClick()
        answerPicker(File(context.cacheDir, "missing.txt"))
        waitFor("文档读取失败")
    }

    private fun answerPicker(file: File) {
        val shadow = org.robolectric.Shadows.shadowOf(rule.activity)
        val picker = shadow.nextStartedActivityForResult
        rule.runOnUiThread {
            shadow.receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        }
        rule.waitForIdle()
    }

    private fun saveScreenshot(name: String) = app.saveWindowScreenshot(rule, name)

    companion object {
        private val user = app.SignedIn("chat@example.com")

        @JvmStatic @BeforeClass
        fun start() = user.register()

        @JvmStatic @AfterClass
        fun stop() = user.stop()
    }
}
