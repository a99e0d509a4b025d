/*
 * Tests TtsEngine.synthesize against a local HTTP server. The server is started once for the class
 * on a free port, and ApiConfig points the TTS base URL at that port. The Android key store is
 * faked before each test. A successful call returns the path of a WAV file under filesDir/voice,
 * and a missing key, blank text or a failing model gives null.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Speech for a reply through TtsEngine against the LLM stand-in's /audio/speech. */
@RunWith(RobolectricTestRunner::class)
class TtsEngineTest {
    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic fun start() { server = stubs.LlmStandIn.start(0) }

        @AfterClass @JvmStatic fun stop() = server.stop(0)
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun keystore() = FakeAndroidKeyStore.install()
    private fun config(key: String, model: String = "stand-in-tts") = ApiConfig(
        ttsApiKey = key, ttsBaseUrl = "http://127.0.0.1:${server.address.port}/v1", ttsModel = model, ttsVoice = "anna",
    )

    @Test
    fun synthesizeSavesTheSpokenAudio() = runBlocking {
        val path = TtsEngine.synthesize(context, config("k"), "你好，今天过得怎么样？")!!
        val bytes = File(path).readBytes()
        assertEquals(File(context.filesDir, "voice"), File(path).parentFile)
        // The file opens with the RIFF header and is longer than the 44 bytes of a plain WAV
        // header, so audio data follows the header.
        assertEquals("RIFF", String(bytes, 0, 4))
        assertTrue(bytes.size > 44)
    }

    @Test
    fun noKeyBlankTextOrHostFailureGiveNoAudio() = runBlocking {
        assertNull(TtsEngine.synthesize(context, config(""), "你好"))
        // Text of only spaces counts as blank.
        assertNull(TtsEngine.synthesize(context, config("k"), "  "))
        // With this model name the local server fails the request, and synthesize turns the
        // failure into null.
        assertNull(TtsEngine.synthesize(context, config("k", model = "stand-in-fail"), "你好"))
    }
}
