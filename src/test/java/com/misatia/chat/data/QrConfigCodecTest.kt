/*
 * Round-trips an ApiConfig through QrConfigCodec's text, then a rendered QR bitmap, then a scan of
 * that bitmap. Both key fields are expected to be dropped and every other field kept intact.
 */
package com.misatia.chat.data

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrConfigCodecTest {
    @Test
    fun configSurvivesTheQrImageWithoutItsKeys() {
        val config = ApiConfig(
            provider = "openai", baseUrl = "http://127.0.0.1:8080/v1", apiKey = "sk-secret",
            model = "gpt-4o-mini", ttsApiKey = "tts-secret", ttsVoice = "cosy_anna", imageRouterModel = "qwen",
        )
        val text = QrConfigCodec.encode(config)
        assertFalse(text.contains("secret"))
        val scanned = QrConfigCodec.decodeBitmap(QrConfigCodec.bitmap(text)!!)
        // Both key fields are expected empty after decoding, since the encoded text was already
        // checked to carry neither of them.
        assertEquals(config.copy(apiKey = "", ttsApiKey = ""), QrConfigCodec.decode(scanned!!))
    }

    @Test
    fun badCodesAreRejectedAndBlankFieldsFallBack() {
        assertNull(QrConfigCodec.decode("https://example.org/not-a-config"))
        // eraseColor(-1) paints every pixel white, so the scan finds no code and returns null.
        assertNull(QrConfigCodec.decodeBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(-1) }))
        // A JSON with v 1, no provider and an empty imageModels list is expected to fall back to
        // custom and to the default image models.
        val decoded = QrConfigCodec.decode("""{"v":1,"baseUrl":"http://127.0.0.1:9/v1","imageModels":[]}""")!!
        assertEquals("custom", decoded.provider)
        assertEquals(ApiConfig.defaultImageModels(), decoded.imageModels)
    }
}
