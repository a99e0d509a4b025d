/*
 * Checks that a chat reply gets an audio file stored with it and handed to the media player, by
 * two synthesis routes. The signedIn rule starts DashScopeRealtimeStandIn on a free port and saves
 * a chat and TTS config at user.llm, with reply speech off. turnOnSpokenReplies then uses the
 * settings screens to point DashScope at that socket, enter a key (possibly blank) and raise the
 * reply mode to "all". sayHello sends one message and polls the session records until a reply has
 * an audio path and that same file has reached the player. The file-name prefix tells which route
 * produced the audio.
 */
package com.misatia.chat.voice

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Spoken replies (语音回复, on the 语音模型 page): the agent's reply is synthesized in its voice
 * through DashScope's SpeechSynthesizer (the DashScope stand-in) when a 百炼 key is saved, else
 * through the TTS provider's /audio/speech (the LLM stand-in), kept with the message and played.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SpokenReplyTest {
    val rule = createAndroidComposeRule<MainActivity>()

    // Signed in, with a chat model and a TTS key (the model pages' jobs), 李清菡 in the contacts and no replies yet.
    @get:Rule
    val signedIn = user.around(rule) {
        // Port 0 lets the system pick a free port; turnOnSpokenReplies reads it back through
        // localPort, and tearDown closes the socket.
        dashScope = stubs.DashScopeRealtimeStandIn.start(0)
        SettingsStore.setWeatherEnabled(context, false)
        // Starting from "off" means the switch tapped later moves the mode to "rare", which
        // turnOnSpokenReplies waits for.
        SettingsStore.setTtsReplyMode(context, "off")
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(
            provider = "custom", baseUrl = user.llm, apiKey = "k", model = "stand-in-chat",
            ttsApiKey = "k", ttsBaseUrl = user.llm, ttsModel = "stand-in-tts",
        ))
        AgentStore.add(context, AddedAgent("liqinghan", "李清菡"))
        SessionStore.saveRecords(context, "liqinghan", emptyList())
    }

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var dashScope: ServerSocket
    /**
     * Filled by the media-info provider and read by the polling in sayHello; the list is wrapped
     * in a synchronized list.
     */
    private val played = java.util.Collections.synchronizedList(mutableListOf<DataSource>())

    @Before
    fun speaker() = ShadowMediaPlayer.setMediaInfoProvider { played.add(it); ShadowMediaPlayer.MediaInfo(1000, 0) }

    @After
    fun tearDown() {
        // Resets the reply mode and closes the socket that signedIn opened.
        runBlocking { SettingsStore.setTtsReplyMode(context, "off") }
        dashScope.close()
    }

    private fun waitFor(text: String) {
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.waitForIdle()
    }

    /** 设置 → 语音模型: 百炼's key and address (a blank key is the user's slip), then 语音回复 on. */
    private fun turnOnSpokenReplies(dashScopeKey: String) {
        waitFor("通讯录")
        rule.onNode(hasText("设置") and isSelectable()).performClick()
        waitFor("语音模型")
        rule.onNodeWithText("语音模型").performClick()
        waitFor("dashscope.aliyuncs.com")
        // Replaces the default address with the local socket's, under /api/v1.
        rule.onNode(hasSetTextAction() and hasText("DashScope Base URL")).performTextReplacement("http://127.0.0.1:${dashScope.localPort}/api/v1")
        // An empty key is typed as nothing, which leaves the key blank for the audio-speech route.
        rule.onNode(hasSetTextAction() and hasText("百炼 API Key")).performTextInput(dashScopeKey)
        // Several nodes can carry "保存", and the first one is tapped.
        rule.onAllNodes(hasText("保存"))[0].performClick()
        waitFor("已保存 ✓")
        // Taps the second toggleable node on the page; this depends on the order of the switches
        // on the page.
        rule.onAllNodes(isToggleable())[1].performClick()
        // Waits on the stored setting rather than the UI, so the test goes on only once "rare" has
        // been saved.
        rule.waitUntil(10_000) { runBlocking { SettingsStore.ttsReplyModeFlow(context).first() } == "rare" }
        // The switch speaks about one reply in five ("rare"); every reply ("all") is picked on 设置 → 通知.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        waitFor("通知")
        rule.onNodeWithText("通知").performClick()
        waitFor("全部回复都发语音")
        rule.onNodeWithText("全部回复都发语音").performClick()
        rule.waitUntil(10_000) { runBlocking { SettingsStore.ttsReplyModeFlow(context).first() } == "all" }
        rule.activity.onBackPressedDispatcher.onBackPressed()
    }

    /** Says 你好 to 李清菡 and gives back the audio kept with her reply. */
    private fun sayHello(): String {
        // isSelectable picks the bottom tab rather than other text with the same label.
        rule.onNode(hasText("消息") and isSelectable()).performClick()
        waitFor("李清菡")
        rule.onNodeWithText("李清菡", substring = true).performClick()
        waitFor("发送")
        rule.onNode(hasSetTextAction()).performTextInput("你好")
        rule.onNodeWithText("发送").performClick()
        waitFor("[stand-in-chat] 你好")
        var audio = ""
        rule.waitUntil(30_000) {
            // Takes the latest record with a non-blank audioPath; orEmpty yields "" while there is
            // none, so the loop keeps polling.
            audio = runBlocking { SessionStore.recordsFlow(context, "liqinghan").first() }.lastOrNull { it.audioPath.isNotBlank() }?.audioPath.orEmpty()
            audio.isNotEmpty()
        }
        // DataSource.toDataSource of the same path must equal one recorded by the provider, which
        // shows that this file was handed to the player.
        rule.waitUntil(10_000) { DataSource.toDataSource(audio) in played }
        return audio
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReplyIsSpokenInTheAgentsVoiceThroughDashScope() {
        turnOnSpokenReplies("sk-voice")
        val audio = sayHello()
        // The stored file's name, after the last '/', must start with "aliyun_tts_" for the
        // DashScope route; the path is the failure message.
        assertTrue(audio, audio.substringAfterLast('/').startsWith("aliyun_tts_"))
        app.saveWindowScreenshot(rule, "spoken-reply.png")
    }

    @Test
    fun withNo百炼KeyTheReplyIsSpokenThroughAudioSpeech() {
        turnOnSpokenReplies("")
        val audio = sayHello()
        assertTrue(audio, audio.substringAfterLast('/').startsWith("ai_tts_"))
        // The first four bytes must read "RIFF", the header of a WAV file.
        assertEquals("RIFF", String(java.io.File(audio).readBytes(), 0, 4))
    }

    companion object {
        /**
         * Shared by both tests, registered once before the class and stopped after it.
         */
        private val user = app.SignedIn("speak@example.com")

        @JvmStatic @BeforeClass
        fun start() = user.register()

        @JvmStatic @AfterClass
        fun stop() = user.stop()
    }
}
