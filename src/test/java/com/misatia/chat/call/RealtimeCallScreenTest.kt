package com.misatia.chat.call

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.feature.RealtimeCallScreen
import app.route.HomeRoute
import app.route.RealtimeCallRoute
import com.misatia.chat.MainActivity
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.VoiceProfileStore
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/** The realtime call page as the chat toolbar opens it, against the DashScope realtime stand-in. */
@RunWith(RobolectricTestRunner::class)
class RealtimeCallScreenTest {
    companion object {
        private lateinit var server: ServerSocket

        /**
         * Port 0 lets the system pick a free port; the setup reads it back through localPort.
         */
        @BeforeClass @JvmStatic fun start() { server = stubs.DashScopeRealtimeStandIn.start(0) }

        @AfterClass @JvmStatic fun stop() = server.close()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The screen launches its work in this scope on the main thread; SupervisorJob keeps one
     * failing child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Compose state read inside setContent, so setting it to false disposes the screen while the
     * host activity stays alive.
     */
    private val shown = mutableStateOf(true)

    @Before
    fun dashScope() = runBlocking {
        FakeAndroidKeyStore.install()
        SettingsStore.saveApiConfig(context, "custom", ApiConfig(provider = "custom",
            dashscopeApiKey = "k", dashscopeBaseUrl = "http://127.0.0.1:${server.localPort}/api/v1"))
        // The "龙颜" voice as enrolled before (enrollment is DashScope's voice service, not the realtime host).
        VoiceProfileStore.setClonedRealtimeVoice(context, "liqinghan", "longyan-clone")
        // The microphone test denies this permission again before it shows the page.
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone: one second of a 440 Hz tone, then silence, at a real one's pace.
        // Counted per reading thread: a microphone thread that an earlier test left reading shares this source.
        val readBytes = ThreadLocal.withInitial { 0L }
        // 16-bit mono at 16000 Hz is 32000 bytes a second, or 32 bytes a millisecond, so sleeping
        // sizeInBytes / 32 ms matches a real device; a 3200-byte read sleeps 100 ms.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 32L)
                for (k in 0 until sizeInBytes / 2) {
                    // i is the index of the sample across all of this thread's reads, so samples 0
                    // to 15999 (the first second) carry the tone and every later sample is 0.
                    val i = readBytes.get() / 2 + k
                    val s = if (i < 16000) (8000 * Math.sin(i * 2 * Math.PI * 440 / 16000)).toInt() else 0
                    // Each sample is written little-endian, low byte first and high byte second.
                    audioData[offsetInBytes + 2 * k] = s.toByte()
                    audioData[offsetInBytes + 2 * k + 1] = (s shr 8).toByte()
                }
                readBytes.set(readBytes.get() + sizeInBytes)
                return sizeInBytes
            }
        })
    }

    /**
     * Removes the tone source so it cannot leak into tests that run after this class.
     */
    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    private lateinit var host: ComponentActivity

    /**
     * The back stack has HomeRoute under the call route, like a page pushed from the app. The
     * MainActivity is only built, never set up. The host ComponentActivity is fully set up so that
     * setContent composes.
     */
    private fun show(route: RealtimeCallRoute, cache: m1.w_2): m1.t_2 {
        val backStack = mutableStateListOf<Any?>(HomeRoute, route)
        val screen = RealtimeCallScreen(route, backStack, Robolectric.buildActivity(MainActivity::class.java).get(),
            scope, context, cache, mutableStateOf<Any?>(null))
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent {
            if (shown.value) screen(route, currentComposer, 1)
        }
        return backStack
    }

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun callWithLiqinghanSpeaksBothWaysAndKeepsTheTranscriptInTheChat() {
        // The key joins the persona id and the session id from the route, and its value starts as
        // an empty list; the test expects the key to be gone once the page leaves.
        val cache = mutableStateMapOf<Any?, Any?>("liqinghan::call1" to listOf<Any>())
        show(RealtimeCallRoute("liqinghan", "李清菡", "call1", false), cache)
        waitFor("准备好了，点击开始通话")
        rule.onNodeWithText("开始通话").performClick()
        waitFor("通话中")
        rule.onNodeWithText("扬声器：关").performClick()
        waitFor("扬声器：开")
        waitFor("我是李清菡，听到你说了 1.0 秒，这是第 1 轮，我用 longyan-clone 的声音回你。")
        waitFor("（1.0 秒语音")
        rule.onNodeWithContentDescription("挂断").performClick()
        waitFor("通话已结束")
        // Leaving the page keeps what was said in the session the call was made from.
        shown.value = false
        rule.waitForIdle()
        // The hand-over after disposal does not finish within waitForIdle, so the main looper is
        // idled in a loop until the key leaves the cache or 10 s pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (cache.containsKey("liqinghan::call1") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(cache.containsKey("liqinghan::call1"))
        val records = runBlocking { SessionStore.recordsFlow(context, "liqinghan", "call1").first() }
        assertEquals(listOf("user", "assistant"), records.take(2).map { it.role })
        // The first argument is the failure message, so a failing run shows the saved reply.
        assertTrue(records[1].content, records[1].content.contains("longyan-clone"))
    }

    @Test
    fun onlyLiqinghanCanBeCalled() {
        // With a persona other than liqinghan and no session id, the page shows its notice and
        // keeps the start button disabled.
        show(RealtimeCallRoute("eva", "EVA", null, false), mutableStateMapOf())
        waitFor("实时通话暂时只对李清菡开放")
        rule.onNodeWithText("仅李清菡").assertExists()
        rule.onNodeWithText("开始通话").assertIsNotEnabled()
    }

    @Test
    fun withoutTheMicrophoneTheTapAsksForItAndStartsNoCall() {
        // Runs before show, so the page starts without the microphone permission.
        shadowOf(context as Application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        show(RealtimeCallRoute("liqinghan", "李清菡", null, false), mutableStateMapOf())
        waitFor("准备好了，点击开始通话")
        rule.onNodeWithText("开始通话").performClick()
        rule.waitForIdle()
        // The request goes through the host activity, whose shadow keeps the last permission
        // request.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(host).lastRequestedPermission.requestedPermissions.toList())
        rule.onNodeWithText("开始通话").assertExists()
        rule.onNodeWithText("准备好了，点击开始通话").assertExists()
    }
}
