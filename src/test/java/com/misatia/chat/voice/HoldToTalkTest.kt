/*
 * Drives the chat screen's hold-to-talk with raw touch gestures and checks the results in the UI.
 * user.around wraps the activity rule with a block that opens the chat for the signed-in user,
 * turns on voice mode and cloud recognition, stores one "asr" service at user.llm and adds one
 * agent with no records. @Before grants the recording permission and installs RealTimeMicrophone,
 * and @After switches the voice settings back off. The companion registers the user once for the
 * class and stops it after the last test.
 */
package com.misatia.chat.voice

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.RealTimeMicrophone
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The chat's hold-to-talk in voice mode (设置's 语音模式): held, the microphone (Robolectric's
 * AudioRecord, paced by RealTimeMicrophone) records; released, the cloud ASR (the LLM stand-in's
 * /audio/transcriptions) recognises it and its text fills the input; slid up, it is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HoldToTalkTest {
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val signedIn = user.around(rule) {
        user.chatWithStandIn(context)
        SettingsStore.setVoiceMode(context, true)
        SettingsStore.setVoiceCloudEnabled(context, true)
        // The recognition service's baseUrl is user.llm, the same server the chat uses, so the
        // "秒的语音" text and the reply both come from it.
        SettingsStore.saveAuxiliaryServices(context, listOf(AuxiliaryService(purpose = "asr", provider = "custom", baseUrl = user.llm, apiKey = "k", model = "stand-in-asr")))
        AgentStore.add(context, AddedAgent("liqinghan", "李清菡"))
        // An empty record list means the chat starts with no messages, so any "秒的语音" text can only
        // come from this test's recording.
        SessionStore.saveRecords(context, "liqinghan", emptyList())
    }

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun microphone() {
        // The permission is granted through Robolectric's shadow application, so no permission
        // prompt is involved.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        RealTimeMicrophone.install()
    }

    @After
    fun voiceSettingsBack() {
        // Each store call runs inside runBlocking, so the reset is finished before the next test
        // starts.
        runBlocking {
            SettingsStore.setVoiceMode(context, false)
            SettingsStore.setVoiceCloudEnabled(context, false)
            SettingsStore.saveAuxiliaryServices(context, emptyList())
        }
    }

    private fun waitFor(text: String) {
        // Polls for up to 30 s for any node whose text contains the given text; Compose's
        // waitUntil throws on timeout, which fails the test. waitForIdle then lets recomposition
        // settle before the next action.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.waitForIdle()
    }

    /** Opens the chat with 李清菡 and holds its talk bar; gives back where it was held. */
    private fun holdToTalk(): androidx.compose.ui.geometry.Offset {
        waitFor("李清菡")
        rule.onNodeWithText("李清菡", substring = true).performClick()
        waitFor("按住 说话")
        // The label's centre in root coordinates, because the touch is then sent to the root node.
        val at = rule.onNodeWithText("按住 说话").fetchSemanticsNode().boundsInRoot.center
        // Only down is sent, so the pointer stays pressed until the caller sends move or up.
        rule.onRoot().performTouchInput { down(at) }
        waitFor("正在听…")
        // Real time passes while held, so the microphone has time to deliver audio before the
        // gesture ends.
        Thread.sleep(400)
        return at
    }

    @Test
    fun i1_heldSpeechIsRecognisedIntoTheInputAndSent() {
        holdToTalk()
        saveScreenshot("hold-to-talk.png")
        rule.onRoot().performTouchInput { up() }
        waitFor("秒的语音")
        saveScreenshot("hold-to-talk-heard.png")
        rule.onNodeWithText("发送").performClick()
        // Reaching the echoed reply shows that the recognised text was sent as a chat message.
        waitFor("[stand-in-chat] 听到一段")
    }

    @Test
    fun i1_slidingUpBeforeReleaseDropsTheRecording() {
        val at = holdToTalk()
        // Moves the still-pressed pointer 400 px straight up from where it was pressed.
        rule.onRoot().performTouchInput { moveTo(at.copy(y = at.y - 400f)) }
        waitFor("松开取消")
        rule.onRoot().performTouchInput { up() }
        waitFor("按住 说话")
        // The extra wait gives any late recognition result time to show up before its absence is
        // asserted.
        Thread.sleep(500)
        rule.waitForIdle()
        assertTrue(rule.onAllNodes(hasText("秒的语音", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    /** The call from the chat: the header's 语音通话 opens the call page; without a 百炼 key it says so and offers no call. */
    @Test
    fun i5_theHeadersCallOpensTheCallPageWhichAsksForThe百炼Key() {
        waitFor("李清菡")
        rule.onNodeWithText("李清菡", substring = true).performClick()
        waitFor("按住 说话")
        rule.onNodeWithContentDescription("语音通话").performClick()
        waitFor("需要先填写百炼 API Key 才能打电话")
        // The page is expected to show the missing-key notice and keep the start button disabled.
        rule.onNodeWithText("开始通话").assertIsNotEnabled()
        saveScreenshot("call-needs-key.png")
    }

    private fun saveScreenshot(name: String) = app.saveWindowScreenshot(rule, name)

    companion object {
        // Shared by all tests in the class: registered in @BeforeClass and stopped in @AfterClass.
        private val user = app.SignedIn("talk@example.com")

        @JvmStatic @BeforeClass
        fun start() = user.register()

        @JvmStatic @AfterClass
        fun stop() = user.stop()
    }
}
