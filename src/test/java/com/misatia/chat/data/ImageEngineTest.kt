/*
 * Exercises ImageEngine against an HTTP server from stubs.LlmStandIn, started once for the class.
 * A configured image service generates an image that is downloaded into generated_images.
 * hasImageService reports a missing service, and a failing model surfaces as ApiException 500
 * through generateWithRetry. A person task for an agent with a saved face writes a body reference
 * file, after which a retry fails with 422.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.data.api.ApiException
import com.sun.net.httpserver.HttpServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Image generation through ImageEngine against the LLM stand-in's /images/generations. */
@RunWith(RobolectricTestRunner::class)
class ImageEngineTest {
    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic fun start() { server = stubs.LlmStandIn.start(0) }

        @AfterClass @JvmStatic fun stop() = server.stop(0)
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun keystore() = FakeAndroidKeyStore.install()
    /**
     * Builds a custom-provider auxiliary service with purpose image. Only the model name differs
     * between tests, and that name decides whether the server succeeds or fails.
     */
    private fun imageService(model: String) = AuxiliaryService(
        id = model, provider = "custom", name = model, baseUrl = "http://127.0.0.1:${server.address.port}/v1",
        apiKey = "k", model = model, purpose = "image",
    )

    @Test
    fun generatesAndDownloadsTheImage() = runBlocking {
        SettingsStore.saveAuxiliaryServices(context, listOf(imageService("stand-in-image")))
        assertTrue(ImageEngine.hasImageService(context))
        val result = ImageEngine.generate(context, ImageTask("湖边的清晨，薄雾", "风景/非人物"))
        assertEquals("stand-in-image", result.model)
        assertEquals("generated_images", result.file.parentFile!!.name)
        // Bytes 1 to 3 of a PNG file spell "PNG", so this checks that the downloaded data really
        // is a PNG image.
        assertEquals("PNG", String(result.file.readBytes(), 1, 3))
    }

    @Test
    fun noServiceOrFailingServiceIsReported() = runBlocking {
        // An empty service list makes hasImageService false.
        SettingsStore.saveAuxiliaryServices(context, emptyList())
        assertFalse(ImageEngine.hasImageService(context))
        SettingsStore.saveAuxiliaryServices(context, listOf(imageService("stand-in-fail")))
        val error = runCatching { ImageEngine.generateWithRetry(context, ImageTask("城市夜景", "风景/非人物")) }.exceptionOrNull()
        assertEquals(500, (error as ApiException).code)
    }

    @Test
    fun personPhotoMakesTheBodyReferenceOnceAndRetryNeedsAReferenceModel() = runBlocking {
        SettingsStore.saveAuxiliaryServices(context, listOf(imageService("stand-in-image")))
        // The face record points at a small file in filesDir; the test only checks afterwards that
        // the derived body reference exists.
        val face = File(context.filesDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        FaceStore.save(context, AgentFaceRef(agentId = "a1", agentName = "小雨", imagePath = face.absolutePath))
        ImageEngine.generate(context, ImageTask("在咖啡馆看书", "AI 本人", agentId = "a1"))
        // The first person task for agent a1 must leave a body reference file, and its path must
        // be saved back into the face record.
        assertTrue(File(FaceStore.load(context, "a1")!!.bodyReferencePath).exists())
        val error = runCatching { ImageEngine.generateWithRetry(context, ImageTask("自拍", "AI 本人", agentId = "a1")) }.exceptionOrNull()
        // A 422 from generateWithRetry shows that a retry for a person needs a model that can take
        // a reference image, and the configured one cannot.
        assertEquals(422, (error as ApiException).code)
    }
}
