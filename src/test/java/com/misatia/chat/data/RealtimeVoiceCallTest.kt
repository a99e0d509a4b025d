/*
 * Runs one realtime voice call through RealtimeVoiceCallEngine against a local server opened once
 * for the whole class. It feeds a paced synthetic microphone and captures every byte written to
 * Robolectric's AudioTrack. The engine reports to an Events listener. The test polls until a reply
 * is done or an error arrives, idling the main looper so posted callbacks run, then hangs up. It
 * checks the statuses, the user transcript, the streamed reply text and the length of the played
 * audio. A second test checks that a blank key fails before any status is sent.
 */
package com.misatia.chat.data

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack

/** A realtime voice call through RealtimeVoiceCallEngine against the DashScope realtime stand-in. */
@RunWith(RobolectricTestRunner::class)
class RealtimeVoiceCallTest {
    companion object {
        private lateinit var server: ServerSocket

        /**
         * Port 0 lets the system pick a free port; the test reads it back through server.localPort
         * when building the base URL.
         */
        @BeforeClass @JvmStatic fun start() { server = stubs.DashScopeRealtimeStandIn.start(0) }

        @AfterClass @JvmStatic fun stop() = server.close()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Records each listener callback in arrival order. The lists are CopyOnWriteArrayList so the
     * polling loop can read done and errors while callbacks are still adding to them.
     */
    private class Events : RealtimeVoiceListener {
        val statuses = CopyOnWriteArrayList<String>()
        val user = CopyOnWriteArrayList<String>()
        val deltas = StringBuilder()
        val done = CopyOnWriteArrayList<String>()
        val errors = CopyOnWriteArrayList<String>()
        override fun onStatus(status: String, message: String) { statuses += status }
        override fun onUserTranscript(text: String) { user += text }
        override fun onAssistantDelta(text: String) { deltas.append(text) }
        override fun onAssistantDone(text: String) { done += text }
        override fun onError(message: String) { errors += message }
    }

    /**
     * Resets the shared AudioRecord source after each test, so this test's microphone does not
     * carry into later tests.
     */
    @After fun clearSource() = ShadowAudioRecord.clearSource()

    @Test
    fun callSpeaksBothWaysAndHangsUp() {
        // The microphone: one second of a 440 Hz tone, then silence, at the pace of a real one.
        // Counted per reading thread: a microphone thread that an earlier test left reading shares this source.
        val readBytes = ThreadLocal.withInitial { 0L }
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Paces reads like a real microphone: 16,000 samples a second at 2 bytes each is
                // 32 bytes per millisecond, so a 640-byte read sleeps 20 ms.
                Thread.sleep(sizeInBytes / 32L)
                for (k in 0 until sizeInBytes / 2) {
                    // The sample index continues from what this thread has already read. The tone
                    // therefore covers samples 0 to 15,999, exactly one second at 16 kHz, however
                    // the reads are split.
                    val i = readBytes.get() / 2 + k
                    val s = if (i < 16000) (8000 * Math.sin(i * 2 * Math.PI * 440 / 16000)).toInt() else 0
                    // Writes each sample little-endian: the low byte first, then the high byte
                    // taken with shr 8. An amplitude of 8000 stays well inside the 16-bit range.
                    audioData[offsetInBytes + 2 * k] = s.toByte()
                    audioData[offsetInBytes + 2 * k + 1] = (s shr 8).toByte()
                }
                readBytes.set(readBytes.get() + sizeInBytes)
                return sizeInBytes
            }
        })
        val played = ByteArrayOutputStream()
        // Appends each chunk the engine plays. The lock guards the stream because this listener
        // may run on a different thread from the final size check.
        val speaker = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> synchronized(played) { played.write(data) } }
        ShadowAudioTrack.addAudioDataListener(speaker)
        val events = Events()
        val engine = RealtimeVoiceCallEngine(context, events)
        val config = ApiConfig(dashscopeApiKey = "k", dashscopeBaseUrl = "http://127.0.0.1:${server.localPort}/api/v1")

        engine.start(config, "longyan-clone", "liqinghan")
        val deadline = System.currentTimeMillis() + 15_000
        // Polls for up to 15 seconds, idling the main looper each round so callbacks posted there
        // run. It stops early at the first completed reply or error.
        while (events.done.isEmpty() && events.errors.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        engine.hangUp()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAudioTrack.removeAudioDataListener(speaker)

        assertEquals(listOf<String>(), events.errors)
        assertEquals(listOf("connecting", "active", "ended"), events.statuses)
        // An amplitude-8000 sine has an RMS near 5657, and 20·log10(5657/32768) is about -15,
        // which matches the level in the expected transcript.
        assertEquals(listOf("（1.0 秒语音，音量 -15 dBFS）"), events.user)
        val reply = events.done.single()
        // The concatenated deltas must equal the single final text, so no piece may be lost or
        // repeated.
        assertEquals(reply, events.deltas.toString())
        assertTrue(reply, reply.startsWith("我是李清菡，听到你说了 1.0 秒") && reply.contains("longyan-clone"))
        // The reply audio is the second of speech at 24 kHz.
        assertEquals(48000, synchronized(played) { played.size() })
    }

    @Test
    fun noDashScopeKeyGivesTheAppsOwnError() {
        val events = Events()
        // A whitespace-only dashscopeApiKey counts as missing. start reports the app's own error
        // and never emits a status.
        RealtimeVoiceCallEngine(context, events).start(ApiConfig(dashscopeApiKey = " "), "longyan-clone", "liqinghan")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("需要先填写百炼 API Key 才能打电话"), events.errors)
        assertEquals(listOf<String>(), events.statuses)
    }
}
