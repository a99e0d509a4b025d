package com.misatia.chat.social

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat.ui3.ConversationScreenLambda
import app.route.HomeRoute
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.MomentPost
import com.misatia.chat.data.MomentsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The moments tab as the home shell shows it: the stored feed, a new post and a reply to a comment. */
@RunWith(RobolectricTestRunner::class)
class MomentsFeedTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun waitFor(text: String) = waitUntil { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits with the main looper run on each try: a store's write hands back through it. */
    private fun waitUntil(done: () -> Boolean) =
        rule.waitUntil(30_000) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); done() }

    private fun stored(): List<MomentPost> = runBlocking { MomentsStore.flow(context).first() }

    @Test
    fun feedShowsPostsTakesANewPostAndAReply() {
        val postId = runBlocking {
            // The user posts under the nickname; none is set for this test.
            com.misatia.chat.data.ProfileStore.setNickname(context, "")
            MomentsStore.replaceAll(context, emptyList())
            MomentsStore.publish(context, "今天的晚霞", null, null, "阿澈").also {
                MomentsStore.addComment(context, it, "好看", author = "小雨", fromUser = true)
            }
        }
        val backStack = mutableStateListOf<Any?>(HomeRoute)
        val screen = ConversationScreenLambda(mutableStateOf(AccountState()), context, mutableStateOf(emptyList<Any>()),
            CoroutineScope(SupervisorJob() + Dispatchers.Main), mutableStateOf(null), { it }, mutableStateOf(null),
            mutableStateOf(null), backStack)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { screen(HomeRoute, currentComposer, 1) }
        waitFor("今天的晚霞")

        rule.onNode(hasSetTextAction() and hasText("这一刻的想法", substring = true)).performTextInput("第一条星圈")
        rule.onNodeWithText("发表").performClick()
        // The typed text shows in the box at once; the post is there once the store holds it.
        waitUntil { stored().size == 2 }
        assertEquals(listOf("我" to "第一条星圈", "阿澈" to "今天的晚霞"), stored().map { it.author to it.text })

        rule.onNode(hasScrollAction()).performScrollToNode(hasText("小雨：好看"))
        rule.onNodeWithText("小雨：好看").performClick()
        rule.onNode(hasSetTextAction() and hasText("回复 @小雨")).performTextInput("谢谢")
        rule.onNodeWithText("发送").performClick()
        waitFor("回复 小雨：谢谢")
        val comment = stored().single { it.id == postId }.comments.last()
        assertEquals(Triple("我", "谢谢", "小雨"), Triple(comment.author, comment.text, comment.replyToAuthor))
    }

    @Test
    fun aPostsPhotoIsKeptAsTheAppsOwnCopy() = runBlocking {
        val photo = java.io.File(context.cacheDir, "sunset.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val id = MomentsStore.publish(context, "带图", photo.absolutePath, null, "阿澈")
        val kept = stored().single { it.id == id }.photoUri!!
        assertEquals("content://com.misatia.chat.fileprovider/moment_photos/", kept.substringBeforeLast('/') + "/")
        photo.delete()
        assertEquals(listOf<Byte>(1, 2, 3), java.io.File(context.filesDir, "moment_photos/" + kept.substringAfterLast('/')).readBytes().toList())
    }
}
