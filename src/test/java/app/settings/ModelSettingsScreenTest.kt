package app.settings

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SettingsStore
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The 模型 API screen against the LLM stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "h2400dp") // the whole page stands in the window
class ModelSettingsScreenTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    private lateinit var server: HttpServer
    private lateinit var base: String
    private lateinit var activity: ComponentActivity
    private lateinit var screen: ScreenDriver

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        server = stubs.LlmStandIn.start(0)
        base = "http://127.0.0.1:${server.address.port}/v1"
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ModelSettingsScreen(onBack = {}) }
        screen = ScreenDriver(activity)
        // Waits for the title to show and for the loading text to go, so the first click finds a
        // screen that has finished loading.
        screen.waitUntil { screen.has("模型 API") && !screen.has("配置加载中…") }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun enterProviderSearchModelsTestTheConnectionAndSave() {
        screen.click("自定义")
        screen.waitUntil { !screen.has("配置加载中…") } // the provider's stored config loads first
        screen.type("Base URL", base)
        screen.type("API Key", "test-key")
        screen.type("模型", "stand-in-x")
        screen.click("搜索模型")
        screen.waitFor("stand-in-chat")
        // A filter that matches nothing shows the empty-list message instead of any model.
        screen.type("筛选模型", "no-such")
        screen.waitFor("没有匹配的模型")
        screen.type("no-such", "CHAT")
        screen.click("stand-in-chat")
        screen.click("测试连接")
        screen.waitFor("连接成功：[stand-in-chat] 在吗", substring = true)
        screen.click("保存")
        screen.waitFor("已保存")

        val saved = runBlocking { SettingsStore.readApiConfig(activity) }
        // Compares the four saved fields as one list, so a failure shows all of them at once.
        assertEquals(listOf("custom", base, "test-key", "stand-in-chat"), listOf(saved.provider, saved.baseUrl, saved.apiKey, saved.model))
    }

    @Test
    fun aRemoteHttpBaseUrlIsRefusedAndNothingIsSaved() {
        screen.click("自定义")
        screen.waitUntil { !screen.has("配置加载中…") } // the provider's stored config loads first
        screen.type("Base URL", "http://api.example.com/v1")
        screen.type("API Key", "test-key")
        screen.click("保存")
        // An http address that is not on the local machine is refused when saving.
        screen.waitFor("接口地址必须使用 https://（只有本机地址 127.0.0.1 / localhost 可以用 http）")
        // lastProvider is still empty, so the refused save recorded no provider.
        assertEquals("", runBlocking { SettingsStore.lastProvider(activity) })
    }

    @Test
    fun aSearchWithoutKeyAsksForTheKeyAndAFailingModelFailsTheTest() {
        screen.click("自定义")
        screen.waitUntil { !screen.has("配置加载中…") } // the provider's stored config loads first
        screen.type("Base URL", base)
        screen.click("搜索模型")
        // A search with a Base URL but no key stops at the key prompt.
        screen.waitFor("请先填写 API Key")
        screen.type("API Key", "test-key")
        screen.type("模型", "stand-in-fail")
        screen.click("测试连接")
        screen.waitFor("连接失败：", substring = true)
    }
}
