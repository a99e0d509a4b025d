/*
 * Tests the 模型 API settings screen's auxiliary-service list and its config QR code. Each test
 * installs the fake key store, builds ModelSettingsScreen in a plain activity and waits for
 * loading to end. It then drives the screen through ScreenDriver by visible text and checks what
 * SettingsStore has saved. The QR test encodes a config with QrConfigCodec into a picture and
 * feeds it back through a faked picker result.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.QrConfigCodec
import com.misatia.chat.data.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** One-tap auxiliary services and the config QR code, on the 模型 API screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "h2400dp") // the whole page stands in the window
class AuxServicesAndQrTest {
    /**
     * Before each test, runs Compose's dispatcher callback; after each test, idles the main
     * looper.
     */
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    private lateinit var activity: ComponentActivity
    private lateinit var screen: ScreenDriver

    @Before
    fun start() {
        // Installed before the activity and screen are built, so it is in place for their first
        // reads.
        FakeAndroidKeyStore.install()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ModelSettingsScreen(onBack = {}) }
        screen = ScreenDriver(activity)
        // Waits until the page title shows and the loading text is gone, so the form holds the
        // stored config.
        screen.waitUntil { screen.has("模型 API") && !screen.has("配置加载中…") }
    }

    @Test
    fun oneTapAddsTheSiliconFlowImageAndVoiceServices() {
        screen.click("一键添加硅基流动生图 / 语音服务")
        // With no key filled in, the one-tap button only asks for it.
        screen.waitFor("请先填硅基流动 API Key")
        // Surrounding spaces are typed on purpose; the stored key is asserted below as "sf-key".
        screen.type("硅基流动 API Key", " sf-key ")
        screen.click("一键添加硅基流动生图 / 语音服务")
        screen.waitFor("已配置生图 / 语音合成 / 语音识别")
        assertTrue(screen.has("硅基流动·生图（image）· Kwai-Kolors/Kolors"))

        val saved = runBlocking { SettingsStore.auxiliaryServices(activity) }
        // One tap saves three services, in image, tts, asr order, all sharing the key and
        // provider.
        assertEquals(listOf("image", "tts", "asr"), saved.map { it.purpose })
        assertTrue(saved.all { it.apiKey == "sf-key" && it.provider == "siliconflow" })
    }

    @Test
    fun aServiceAddedByHandIsCheckedThenSavedAndEditedInPlace() {
        screen.click("＋ 添加辅助服务")
        screen.waitFor("添加图片生成服务")
        screen.type("名称", "我的生图")
        // last = true targets the last field with that label, the one added by the add dialog.
        screen.type("接口地址", "http://img.example.com/v1", last = true)
        screen.type("API Key", "img-key", last = true)
        screen.type("模型", "my-image-model", last = true)
        screen.click("保存", last = true)
        // The http address is refused with a message, and nothing is saved until it is https.
        screen.waitFor("必须使用 https://", substring = true)
        screen.type("接口地址", "https://img.example.com/v1", last = true)
        screen.click("保存", last = true)
        screen.waitFor("我的生图（image）· my-image-model")
        fun mine() = runBlocking { SettingsStore.auxiliaryServices(activity) }.filter { it.name == "我的生图" }
        screen.waitUntil { mine().size == 1 }
        val added = mine().single()
        // A service added by hand is saved with provider "siliconflow".
        assertEquals(listOf("siliconflow", "https://img.example.com/v1", "img-key"), listOf(added.provider, added.baseUrl, added.apiKey))

        screen.click("编辑")
        screen.type("模型", "other-model", last = true)
        screen.click("保存", last = true)
        screen.waitFor("我的生图（image）· other-model")
        screen.waitUntil { mine().singleOrNull()?.model == "other-model" }
        // Editing keeps the id, so the change updates the entry rather than adding one.
        assertEquals(added.id, mine().single().id)

        screen.click("删除")
        screen.waitUntil { mine().isEmpty() && !screen.has("我的生图（image）· other-model") }
    }

    @Test
    fun aConfigQrCodeIsShownWithoutKeysAndAPictureOfOneFillsTheFormKeepingTheLocalKey() {
        screen.click("导出二维码")
        screen.waitFor("这个二维码不包含 API Key")
        screen.click("关闭")

        // A local key is saved first, so the import can be shown not to overwrite it.
        runBlocking { SettingsStore.saveApiConfig(activity, "openai", ApiConfig(provider = "openai", apiKey = "local-openai-key")) }
        // The shared config has no apiKey: only the address, model and voice travel.
        val shared = ApiConfig(provider = "openai", baseUrl = "http://127.0.0.1:8080/v1", model = "gpt-4o-mini", ttsVoice = "alex")
        val picture = File(activity.cacheDir, "config-qr.png")
        picture.outputStream().use { QrConfigCodec.bitmap(QrConfigCodec.encode(shared))!!.compress(Bitmap.CompressFormat.PNG, 100, it) }

        screen.click("选择二维码图片")
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answers the picker with the PNG file, as a gallery app would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        screen.waitFor("已导入非敏感配置，确认后点“保存”；本机 API Key 不会被覆盖")
        assertTrue(screen.has("http://127.0.0.1:8080/v1") && screen.has("gpt-4o-mini") && screen.has("alex"))
        screen.click("保存")
        screen.waitFor("已保存")
        val saved = runBlocking { SettingsStore.readApiConfig(activity) }
        // The saved config holds the imported address and model, with the key that was already
        // stored on the device.
        assertEquals(listOf("openai", "http://127.0.0.1:8080/v1", "local-openai-key", "gpt-4o-mini"), listOf(saved.provider, saved.baseUrl, saved.apiKey, saved.model))
    }
}
