package com.misatia.chat.voice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.settings.DrainMainLooper
import app.settings.ScreenDriver
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.VoiceProfileStore
import com.misatia.chat.data.api.ApiClient
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.AccountStandIn
import stubs.DashScopeRealtimeStandIn

/**
 * The voice jobs as a new user meets them: signed up against the account stand-in, then 设置 → 语音模型.
 * Driven through the semantics tree on the main looper (ScreenDriver): under the compose test rule a
 * text field in a dialog window never lets Compose idle here (its position callbacks run every frame).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoiceJobsTest {
    @get:Rule val drainMainLooper = DrainMainLooper()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var account: HttpServer
    private lateinit var dashScope: ServerSocket
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var screen: ScreenDriver
    private val printed = ByteArrayOutputStream()
    private val stdout = System.out

    @Before
    fun startStandIns() {
        FakeAndroidKeyStore.install()
        runBlocking { AccountStore.clear(context) }
        System.setOut(PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) { printed.write(b); stdout.write(b) }
        }, true))
        account = AccountStandIn.start(0)
        ApiClient.BASE_URL = "http://127.0.0.1:${account.address.port}"
        dashScope = DashScopeRealtimeStandIn.start(0)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ScreenDriver(controller.get())
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        account.stop(0)
        dashScope.close()
        System.setOut(stdout)
    }

    private fun waitFor(text: String) = screen.waitFor(text, substring = true)

    private fun tap(text: String) = screen.click(text)

    /** Signs up as a new user would, then opens 设置 → 语音模型 and points 百炼 at the stand-in. */
    private fun openVoicePage() {
        waitFor("注册")
        tap("注册")
        screen.type("邮箱", "voice@example.com")
        tap("获取验证码")
        screen.waitUntil { printed.toString().contains("code for voice@example.com: ") }
        screen.type("验证码", printed.toString().substringAfterLast("code for voice@example.com: ").take(6))
        screen.type("密码", "secret-88")
        tap("注册")
        waitFor("通讯录")
        tap("设置")
        waitFor("语音模型")
        tap("语音模型")
        waitFor("实时通话与声音")
        screen.type("接口地址", "http://127.0.0.1:${dashScope.localPort}/api/v1")
    }

    @Test
    fun saveTheKeyTestTheConnectionAndPreviewAVoice() {
        openVoicePage()
        // No key yet: the test synthesizes nothing.
        tap("测试连接")
        waitFor("连接失败：没有收到音频")
        screen.type("百炼 API Key", "sk-voice")
        tap("保存")
        waitFor("已保存 ✓")
        val saved = runBlocking { SettingsStore.readApiConfig(context) }
        assertEquals("sk-voice", saved.dashscopeApiKey)
        assertEquals("http://127.0.0.1:${dashScope.localPort}/api/v1", saved.dashscopeBaseUrl)
        tap("测试连接")
        waitFor("连接成功，已生成试听音频")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        tap("试听")
        waitFor("正在试听")
        screenshot("voice-page.png")
    }

    @Test
    fun designCloneAndRestoreAnAgentsVoice() {
        openVoicePage()
        screen.type("百炼 API Key", "sk-voice")
        tap("保存")
        waitFor("已保存 ✓")
        tap("生成专属音色")
        waitFor("专属音色已生成")
        waitFor("李清菡：李清菡专属音色")
        // The clone: a recording picked from the files, then its transcript.
        val sample = File(context.cacheDir, "sample.wav").apply { writeBytes(ByteArray(44 + 32000) { (it % 7).toByte() }) }
        tap("上传音频克隆声音")
        val pick = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sample)))
        waitFor("克隆「李清菡」的声音")
        // Without the transcript the service is not asked.
        tap("开始克隆")
        waitFor("克隆失败：请填写音频内容文本")
        screen.type("音频文本", "你好，今天天气很好")
        tap("开始克隆")
        waitFor("音频克隆成功，已绑定 李清菡 的普通语音")
        assertTrue(VoiceProfileStore.profileFor(context, "liqinghan")!!.voiceId.startsWith("qwen-tts-vc-"))
        screenshot("voice-cloned.png")
        tap("恢复系统音色")
        tap("确认恢复")
        waitFor("已恢复系统音色")
        assertEquals("system", VoiceProfileStore.profileFor(context, "liqinghan")!!.source)
    }

    private fun screenshot(name: String) {
        val decor = controller.get().window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val out = File(System.getProperty("screenshots.dir", "target/screenshots"), name)
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
