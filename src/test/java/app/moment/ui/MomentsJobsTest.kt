package app.moment.ui

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentMomentsEngine
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.MomentCommentLimits
import com.misatia.chat.data.MomentPost
import com.misatia.chat.data.MomentsStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.push.AgentMomentsReceiver
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The moments (星圈) as a signed-in user meets them: MainActivity starts on the home, the 星圈 tab
 * shows the first commit's feed parts, and the agents answer through the LLM stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MomentsJobsTest {
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val signedIn = user.around(rule) {
        user.chatWithStandIn(context)
        AgentStore.add(context, AddedAgent("liqinghan", "李清菡"))
        ProfileStore.setNickname(context, "阿澈")
        MomentsStore.replaceAll(context, emptyList())
    }

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun waitFor(text: String) {
        waitUntil { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.mainClock.advanceTimeBy(500)
        rule.waitForIdle()
    }

    private fun waitUntil(done: () -> Boolean) = rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    /** A clickable node that shows no text: the icon buttons in screen order. */
    private val iconButton = SemanticsMatcher("icon button") {
        SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
    }

    private fun stored(): List<MomentPost> = runBlocking { MomentsStore.flow(context).first() }

    private fun openMoments() {
        waitFor("星圈")
        rule.onNode(hasText("星圈") and isSelectable()).performClick()
        waitFor("这一刻的想法")
    }

    @Test
    fun e1_postWithAPhotoReactCommentAndDelete() {
        openMoments()
        // Nothing typed and no photo: 发表 stays off.
        rule.onNodeWithText("发表").assertIsNotEnabled()

        rule.onNode(hasSetTextAction() and hasText("这一刻的想法", substring = true)).performTextInput("今天去看海")
        // A photo from the gallery: the picker answers with a picture the user has.
        rule.onNodeWithContentDescription("添加照片").performClick()
        rule.onNodeWithText("从相册选择").performClick()
        val photo = File(context.cacheDir, "sea.png").apply {
            FileOutputStream(this).use { Bitmap.createBitmap(240, 140, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3A7BD5.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = shadowOf(rule.activity)
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("移除照片")
        rule.onNodeWithText("发表").assertIsEnabled().performClick()
        waitUntil { stored().any { it.text == "今天去看海" } }
        val post = stored().single { it.text == "今天去看海" }
        assertEquals("阿澈", post.author)
        assertTrue(post.photoUri!!.startsWith("content://com.misatia.chat.fileprovider/moment_photos/"))
        waitFor("今天去看海")
        saveScreenshot("moments-feed.png")

        // React with ❤️ from the picker, then comment.
        rule.onNodeWithText("☺+").performClick()
        rule.onNodeWithText("❤️").performClick()
        waitUntil { stored().single { it.id == post.id }.myReaction == "❤️" }
        rule.onNodeWithText("评论").performClick()
        rule.onNode(hasSetTextAction() and hasText("评论")).performTextInput("浪很大")
        rule.onNodeWithText("发送").performClick()
        waitUntil { stored().single { it.id == post.id }.comments.any { it.text == "浪很大" && it.author == "阿澈" } }

        // A blank comment is not sent and stays in the box.
        rule.onNodeWithText("评论").performClick()
        rule.onNode(hasSetTextAction() and hasText("评论")).performTextInput("   ")
        rule.onNodeWithText("发送").performClick()
        rule.waitForIdle()
        assertEquals(1, stored().single { it.id == post.id }.comments.size)
        rule.onNodeWithText("×").performClick()

        // The user's own comment: a long press shows its delete button.
        rule.onNodeWithText("阿澈：浪很大").performTouchInput { longClick() }
        rule.waitForIdle()
        rule.onAllNodes(iconButton).onLast().performClick()
        waitUntil { stored().single { it.id == post.id }.comments.isEmpty() }

        // Delete the post: its menu, then the confirm dialog.
        rule.onAllNodes(iconButton)[0].performClick()
        rule.onNodeWithText("删除").performClick()
        waitFor("删除这条星圈？")
        saveScreenshot("moments-delete.png")
        rule.onAllNodes(hasText("删除"))[0].performClick()
        waitUntil { stored().none { it.id == post.id } }
    }

    @Test
    fun e2_agentsPostCommentAndAnswerByThemselves() {
        openMoments()
        // Opening the feed schedules 李清菡's post check (other agents left by other tests get theirs
        // too); her alarm runs AgentMomentsReceiver.
        fire(AgentMomentsEngine.ACTION_AGENT_POST) { it.getStringExtra("persona") == "liqinghan" }
        waitUntil { stored().any { it.author == "李清菡" } }
        val post = stored().first { it.author == "李清菡" }
        waitFor(post.text)

        // The user comments on her post; she answers the comment.
        rule.onNodeWithText("评论").performClick()
        rule.onNode(hasSetTextAction() and hasText("评论")).performTextInput("拍得真好")
        rule.onNodeWithText("发送").performClick()
        waitUntil { stored().single { it.id == post.id }.comments.any { it.author == "阿澈" } }
        fire(AgentMomentsEngine.ACTION_AGENT_COMMENT_REPLY) { it.getLongExtra("post_id", 0L) == post.id }
        waitUntil { stored().single { it.id == post.id }.comments.any { it.author == "李清菡" && it.replyToAuthor == "阿澈" } }
        waitFor("回复 阿澈：")
        saveScreenshot("moments-agent.png")
    }

    @Test
    fun e3_momentRulesAreSetFromTheSettingsTab() {
        waitFor("设置")
        rule.onNode(hasText("设置") and isSelectable()).performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("星圈规则"))
        waitFor("单 AI 最多 2 条")
        rule.onNodeWithText("星圈规则").performClick()
        waitFor("单个 AI 最多评论")
        // A change given up with 取消 keeps the rules.
        rule.onAllNodes(hasText("+"))[0].performClick()
        rule.onNodeWithText("取消").performClick()
        rule.waitForIdle()
        assertEquals(MomentCommentLimits(), runBlocking { SettingsStore.momentCommentLimits(context) })

        rule.onNodeWithText("星圈规则").performClick()
        waitFor("单个 AI 最多评论")
        // Each row sets its own rule: one comment per agent, five posts a day.
        rule.onAllNodes(hasText("−"))[0].performClick()
        repeat(2) { rule.onAllNodes(hasText("+"))[2].performClick() }
        saveScreenshot("moments-rules.png")
        rule.onNodeWithText("保存").performClick()
        waitUntil { runBlocking { SettingsStore.momentCommentLimits(context) } == MomentCommentLimits(maxCommentsPerAgent = 1, maxPostsPerDay = 5) }
        waitFor("单 AI 最多 1 条")

        // Under the rule, a second comment by the same agent on a post is dropped; the author's
        // answer to the user still goes in.
        runBlocking {
            val id = MomentsStore.publish(context, "周末爬山", null, null, "李清菡")
            MomentsStore.addComment(context, id, "风景真好", author = "小雨")
            MomentsStore.addComment(context, id, "下次带我", author = "小雨")
            MomentsStore.addComment(context, id, "一起去吗", author = "阿澈", fromUser = true)
            MomentsStore.addComment(context, id, "好呀", author = "李清菡", model = "阿澈", source = "一起去吗")
            MomentsStore.addComment(context, id, "我也去", author = "李清菡")
            assertEquals(listOf("风景真好", "一起去吗", "好呀"), stored().single { it.id == id }.comments.map { it.text })
            SettingsStore.setMomentCommentLimits(context, MomentCommentLimits())
        }
    }

    @Test
    fun e4_oneAuthorsPostsFromTheFeedAndAnAgentWithoutPosts() {
        runBlocking {
            MomentsStore.publish(context, "别人的动态", null, null, "路人")
            MomentsStore.publish(context, "周末去爬山了", null, null, "阿澈")
        }
        openMoments()
        waitFor("别人的动态")
        // Tapping a post's author (the avatar, with the name's initial) opens that author's posts only.
        rule.onNode(hasText("路") and androidx.compose.ui.test.hasClickAction()).performClick()
        waitUntil { rule.onAllNodes(hasText("周末去爬山了")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("别人的动态").assertExists()
        saveScreenshot("moments-author.png")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // An agent who never posted: her profile's 星圈 row opens the empty page.
        rule.onNode(hasText("消息") and isSelectable()).performClick()
        waitFor("李清菡")
        rule.onNodeWithText("李清菡", substring = true).performClick()
        waitFor("发送")
        rule.onNodeWithContentDescription("资料").performClick()
        waitFor("星图")
        rule.onNodeWithText("星圈").performClick()
        waitFor("TA 还没有发过星圈")
    }

    /** Runs the latest scheduled alarm whose intent has [action] and is [meant], as the alarm manager would when it is due. */
    private fun fire(action: String, meant: (Intent) -> Boolean) {
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        fun match(i: Intent) = i.action == action && meant(i)
        waitUntil { alarms.scheduledAlarms.any { match(shadowOf(it.operation).savedIntent) } }
        val alarm = alarms.scheduledAlarms.last { match(shadowOf(it.operation).savedIntent) }
        alarms.scheduledAlarms.remove(alarm)
        // Robolectric hands broadcasts only to registered receivers: the manifest's receiver is registered for it.
        context.registerReceiver(AgentMomentsReceiver(), IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        alarm.operation!!.send()
    }

    private fun saveScreenshot(name: String) = app.saveWindowScreenshot(rule, name)

    companion object {
        private val user = app.SignedIn("moments@example.com")

        @JvmStatic @BeforeClass
        fun start() = user.register()

        @JvmStatic @AfterClass
        fun stop() = user.stop()
    }
}
