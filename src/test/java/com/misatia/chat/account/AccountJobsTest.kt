package com.misatia.chat.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.FakeAndroidKeyStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.UserBirthday
import com.misatia.chat.data.api.ApiClient
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.AccountStandIn

/** The account jobs, started as a new user starts the app, against the account stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountJobsTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    // A new user: no stored account when MainActivity starts (the compose rule below starts it).
    @get:Rule(order = 0)
    val newUser = object : org.junit.rules.ExternalResource() {
        override fun before() {
            FakeAndroidKeyStore.install()
            runBlocking {
                AccountStore.clear(context)
                // Nor a profile an earlier test left (the profile DataStore lasts as long as the process).
                ProfileStore.setNickname(context, "")
                ProfileStore.setGender(context, "")
                ProfileStore.setBirthday(context, "solar", "", "")
            }
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer
    private val printed = ByteArrayOutputStream()
    private val stdout = System.out

    @Before
    fun startStandIn() {
        // The stand-in prints each code it "mails"; keep a copy to type it in as a person would.
        System.setOut(PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) { printed.write(b); stdout.write(b) }
        }, true))
        server = AccountStandIn.start(0)
        ApiClient.BASE_URL = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stop() {
        server.stop(0)
        System.setOut(stdout)
    }

    /** 更换头像 takes a picture from the gallery (the picker's answer) and the Me page keeps a copy of it. */
    @Test
    fun anAvatarFromTheGalleryIsKept() {
        register("eve@example.com", "secret-88")
        rule.onNodeWithText("点击设置昵称", substring = true).performClick()
        waitFor("编辑资料")
        rule.onNodeWithText("更换头像").performClick()
        val picture = File(context.cacheDir, "me.png")
        FileOutputStream(picture).use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val shadow = org.robolectric.Shadows.shadowOf(rule.activity)
        val picker = shadow.nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, picker.intent.action)
        rule.runOnUiThread { shadow.receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picture))) }
        rule.waitUntil(30_000) { runBlocking { ProfileStore.avatarFlow(context).first() } != null }
        val kept = File(runBlocking { ProfileStore.avatarFlow(context).first() }!!)
        assertEquals(picture.length(), kept.length())
    }

    private fun codeFor(email: String): String {
        rule.waitUntil(30_000) { printed.toString().contains("code for $email: ") }
        return printed.toString().substringAfterLast("code for $email: ").take(6)
    }

    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    private fun waitFor(text: String) {
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Let the page's entrance animation finish before touching it.
        rule.mainClock.advanceTimeBy(1_000)
        rule.waitForIdle()
    }

    /** After sign-in the home shows; its ME tab holds the Me page. */
    private fun openMe() {
        waitFor("通讯录")
        rule.onNodeWithText("我").performClick()
        waitFor("退出")
    }

    private fun register(email: String, password: String) {
        rule.onNodeWithText("注册").performClick()
        type("邮箱", email)
        rule.onNodeWithText("获取验证码").performClick()
        type("验证码", codeFor(email))
        type("密码", password)
        val mark = printed.size()
        rule.onNodeWithText("注册").performClick()
        openMe()
        // The start refreshes a new account from the server; let that land before going on.
        rule.waitUntil(30_000) { printed.toString().substring(mark).contains("GET /api/account/me") }
        Thread.sleep(500)
        rule.waitForIdle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun registerLogOutLogInAndSeeTheMePage() {
        val app = org.robolectric.Shadows.shadowOf(rule.activity.application)
        val keepAlive = com.misatia.chat.push.KeepAliveService::class.java.name
        register("ann@example.com", "secret-88")
        // The Me page: the account's email stands for the name until a nickname is set.
        rule.onNodeWithText("点击设置昵称", substring = true).assertExists()
        // Signed in, the keep-alive service runs; signing out stops it.
        assertTrue(keepAlive in generateSequence { app.nextStartedService }.map { it.component?.className })
        generateSequence { app.nextStoppedService }.count() // the stops from before sign-in
        rule.onNodeWithText("退出").performClick()
        waitFor("忘记密码")
        assertTrue(keepAlive in generateSequence { app.nextStoppedService }.map { it.component?.className })
        type("邮箱", "ann@example.com")
        type("密码", "secret-88")
        rule.onNodeWithText("登录").performClick()
        // Signed in, the user meets the home (the chat list over the tab bar).
        waitFor("通讯录")
        saveScreenshot("home-after-login.png")
        openMe()
        waitFor("ann@example.com")
        // The new account's local 7-day trial: whole days left (7 only within its first second).
        rule.onNode(hasText("剩余 6 天") or hasText("剩余 7 天")).assertExists()
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        register("bob@example.com", "secret-88")
        rule.onNodeWithText("退出").performClick()
        waitFor("忘记密码")
        type("邮箱", "bob@example.com")
        type("密码", "not-it-99")
        rule.onNodeWithText("登录").performClick()
        waitFor("wrong email or password")
    }

    @Test
    fun emptyEmailIsRefusedByTheForms() {
        type("密码", "secret-88")
        rule.onNodeWithText("登录").assertIsNotEnabled()
        rule.onNodeWithText("注册").performClick()
        type("验证码", "123456")
        type("密码", "secret-88")
        rule.onNodeWithText("注册").assertIsNotEnabled()
        // The send-code button does nothing without an email: no code goes out.
        rule.onNodeWithText("获取验证码").performClick()
        rule.waitForIdle()
        check(!printed.toString().contains("code for"))
    }

    @Test
    fun resetAForgottenPasswordThenLogInWithTheNewOne() {
        register("cy@example.com", "secret-88")
        rule.onNodeWithText("退出").performClick()
        waitFor("忘记密码")
        rule.onNodeWithText("忘记密码").performClick()
        type("注册邮箱", "cy@example.com")
        rule.onNodeWithText("发送验证码").performClick()
        waitFor("验证码已发送，请查收邮箱后填写。")
        type("验证码", codeFor("cy@example.com"))
        type("新密码（至少 8 位）", "brand-new-1")
        type("确认新密码", "brand-new-1")
        rule.onAllNodes(hasText("重置密码"))[1].performScrollTo().performClick()
        waitFor("忘记密码")
        rule.waitUntil(5_000) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("密码已重置，请用新密码登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        type("邮箱", "cy@example.com")
        type("密码", "brand-new-1")
        rule.onNodeWithText("登录").performClick()
        openMe()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSavedNicknameShowsOnTheMePage() {
        register("dee@example.com", "secret-88")
        rule.onNodeWithText("点击设置昵称", substring = true).performClick()
        waitFor("编辑资料")
        type("昵称", "阿星")
        rule.onNodeWithText("♀ 女士").performClick()
        rule.onNodeWithText("保存").performClick()
        waitFor("阿星")
        // The gender preference (the one Shake reads) is saved after it.
        rule.waitUntil(30_000) { runBlocking { ProfileStore.genderFlow(context).first() } == "female" }
        saveScreenshot("me.png")
        // Opened again, the editor shows the saved gender.
        rule.onNodeWithText("昵称").performClick()
        waitFor("编辑资料")
        rule.onNodeWithText("♀ 女士").assertIsSelected()
        saveScreenshot("me-editor.png")
    }

    private fun saveScreenshot(name: String) = app.saveWindowScreenshot(rule, name)

    @Test
    fun aSolarThenALunarBirthdayIsSavedAndReadBack() {
        register("eve@example.com", "secret-88")
        rule.onNodeWithText("点击设置生日").performClick()
        waitFor("设置生日")
        rule.onNodeWithText("3月").performClick()
        rule.onNodeWithText("5").performClick()
        rule.onNodeWithText("保存").performClick()
        waitFor("3月5日")
        assertEquals(UserBirthday("solar", "03-05", ""), runBlocking { ProfileStore.birthdayFlow(context).first() })
        rule.onNodeWithText("3月5日").performClick()
        waitFor("设置生日")
        rule.onNodeWithText("农历").performClick()
        rule.onNodeWithText("二月").performClick()
        rule.onNodeWithText("初三").performClick()
        rule.onNodeWithText("闰月（生日在闰月才选）").assertExists()
        rule.onNodeWithText("保存").performClick()
        waitFor("农历二月初三")
        assertEquals(UserBirthday("lunar", "", "2-3"), runBlocking { ProfileStore.birthdayFlow(context).first() })
    }
}
