package app.settings

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The 智能模型路由 screen picks an image model from the image service's list (LLM stand-in). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ModelRoutingScreenTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @Test
    fun aSlotTakesAModelPickedFromTheImageServicesList() {
        FakeAndroidKeyStore.install()
        val server = stubs.LlmStandIn.start(0)
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            runBlocking {
                SettingsStore.saveAuxiliaryServices(activity, listOf(AuxiliaryService(
                    id = "1", provider = "custom", name = "生图", baseUrl = "http://127.0.0.1:${server.address.port}/v1",
                    apiKey = "img-key", model = "stand-in-image", purpose = "image",
                )))
            }
            activity.setContent { ModelRoutingScreen(onBack = {}) }
            val screen = ScreenDriver(activity)
            screen.waitUntil { screen.has("模型 2") && screen.has("Kwai-Kolors/Kolors") }

            // Clicks the last clickable node with no text, in screen order. The next steps expect
            // this to open the picker titled 选择模型, which lists the service's models.
            screen.clickIcon(screen.iconCount() - 1)
            screen.waitFor("stand-in-image")
            assertTrue(screen.has("选择模型", substring = true))
            screen.type("", "image")
            screen.click("stand-in-image")
            // Picking replaces only the slot that held Kolors; the other slot keeps its model, as
            // the next assertion checks.
            screen.waitUntil { !screen.has("Kwai-Kolors/Kolors") }
            assertTrue(screen.has("stand-in-image") && screen.has("Tongyi-MAI/Z-Image-Turbo"))
        } finally {
            server.stop(0)
        }
    }
}
