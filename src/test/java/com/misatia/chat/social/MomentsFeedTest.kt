/*
 * Robolectric tests for the moments feed and MomentsStore. One test hosts the home shell's screen
 * lambda for HomeRoute over a stored post and comment. It posts through the input box, replies to
 * the comment, and then checks the store. The other tests call MomentsStore directly. They check
 * that a photo is copied into app storage behind a content URI, that writes leave an unreadable
 * stored value as it is, and that twenty concurrent comments and reactions all land.
 */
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
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.chat.ui3.ConversationScreenLambda
import app.route.HomeRoute
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.MomentPost
import com.misatia.chat.data.MomentsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /**
     * Polls until some node's text contains the given text.
     */
    private fun waitFor(text: String) = waitUntil { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits with the main looper run on each try: a store's write hands back through it. */
    private fun waitUntil(done: () -> Boolean) =
        rule.waitUntil(30_000) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); done() }

    /**
     * Reads the current post list once from the store's flow.
     */
    private fun stored(): List<MomentPost> = runBlocking { MomentsStore.flow(context).first() }

    @Test
    fun feedShowsPostsTakesANewPostAndAReply() {
        val postId = runBlocking {
            // The user posts under the nickname; none is set for this test.
            com.misatia.chat.data.ProfileStore.setNickname(context, "")
            // Starts from an empty feed so the stored list holds only this test's posts.
            MomentsStore.replaceAll(context, emptyList())
            // publish returns the new post's id, which is used later to find that post and the
            // reply under it.
            MomentsStore.publish(context, "今天的晚霞", null, null, "阿澈").also {
                MomentsStore.addComment(context, it, "好看", author = "小雨", fromUser = true)
            }
        }
        val backStack = mutableStateListOf<Any?>(HomeRoute)
        // The arguments follow the lambda's parameter order: an empty account, the context, an
        // empty list holder, a main-thread scope on a supervisor job, and the back stack last.
        val screen = ConversationScreenLambda(mutableStateOf(AccountState()), context, mutableStateOf(emptyList<Any>()),
            CoroutineScope(SupervisorJob() + Dispatchers.Main), mutableStateOf(null), { it }, mutableStateOf(null),
            mutableStateOf(null), backStack)
        // Invoked with HomeRoute as the route and a changed mask of 1.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { screen(HomeRoute, currentComposer, 1) }
        waitFor("今天的晚霞")

        rule.onNode(hasSetTextAction() and hasText("这一刻的想法", substring = true)).performTextInput("第一条星圈")
        rule.onNodeWithText("发表").performClick()
        // The typed text shows in the box at once; the post is there once the store holds it.
        waitUntil { stored().size == 2 }
        // The new post is listed first, ahead of the older one, and is credited to 我.
        assertEquals(listOf("我" to "第一条星圈", "阿澈" to "今天的晚霞"), stored().map { it.author to it.text })

        // The comment may be below the visible part of the list, so the list is scrolled to it
        // first.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("小雨：好看"))
        rule.onNodeWithText("小雨：好看").performClick()
        rule.onNode(hasSetTextAction() and hasText("回复 @小雨")).performTextInput("谢谢")
        rule.onNodeWithText("发送").performClick()
        waitFor("回复 小雨：谢谢")
        // The reply is the last comment on the original post, found by the id that publish
        // returned.
        val comment = stored().single { it.id == postId }.comments.last()
        // The reply records the author it answers in replyToAuthor.
        assertEquals(Triple("我", "谢谢", "小雨"), Triple(comment.author, comment.text, comment.replyToAuthor))
    }

    @Test
    fun aPostsPhotoIsKeptAsTheAppsOwnCopy() = runBlocking {
        val photo = java.io.File(context.cacheDir, "sunset.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val id = MomentsStore.publish(context, "带图", photo.absolutePath, null, "阿澈")
        // photoUri holds a content URI, not the original file path.
        val kept = stored().single { it.id == id }.photoUri!!
        // Everything up to the last slash must be the file provider's authority followed by the
        // moment_photos path.
        assertEquals("content://com.misatia.chat.fileprovider/moment_photos/", kept.substringBeforeLast('/') + "/")
        // Deleting the source file shows that the app's copy does not depend on it.
        photo.delete()
        // The copy lives under filesDir/moment_photos, named by the URI's last segment, and holds
        // the same three bytes.
        assertEquals(listOf<Byte>(1, 2, 3), java.io.File(context.filesDir, "moment_photos/" + kept.substringAfterLast('/')).readBytes().toList())
    }

    @Test
    fun updateSyncChangesTheFeedAndNoChangeSavesOverUnreadablePosts() = runBlocking {
        MomentsStore.replaceAll(context, emptyList())
        MomentsStore.updateSync(context) { it + MomentPost(1L, "路人", "旧的一条", "刚刚") }
        assertEquals(listOf("旧的一条"), stored().map { it.text })

        // Posts stored by an older app version that this one can't read.
        @Suppress("UNCHECKED_CAST")
        val store = Class.forName("com.misatia.chat.data.MomentsStoreKt").getDeclaredMethod("getMomentsDataStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, context) as DataStore<Preferences>
        val key = stringPreferencesKey("posts")
        // Writes a value under the posts key that cannot be parsed as a post list.
        store.edit { it[key] = "not json" }
        // publish fails while the stored posts cannot be read.
        assertTrue(runCatching { MomentsStore.publish(context, "新的一条", null, null, "阿澈") }.isFailure)
        MomentsStore.addComment(context, 1L, "评论", fromUser = true)
        // addComment and updateSync both return without throwing here, and the check below shows
        // that neither wrote over the stored value.
        MomentsStore.updateSync(context) { it + MomentPost(2L, "路人", "又一条", "刚刚") }
        assertEquals("not json", store.data.first()[key])
        // Resets the feed so the unreadable value does not remain for later tests.
        MomentsStore.replaceAll(context, emptyList())
    }

    @Test
    fun concurrentCommentsAndReactionsAllLand() = runBlocking {
        val id = MomentsStore.publish(context, "一起来评论", null, null, "路人")
        (1..20).map { i ->
            async(Dispatchers.IO) {
                // Even values of i add a comment and odd values add a 👍 reaction, ten of each.
                if (i % 2 == 0) MomentsStore.addComment(context, id, "评论$i", fromUser = true)
                else MomentsStore.addExternalReaction(context, id, "👍")
            }
        }.awaitAll()
        val post = stored().single { it.id == id }
        // Ten comments and a 👍 count of ten show that no concurrent write lost another's update.
        assertEquals(10 to 10, post.comments.size to post.reactions["👍"])
    }
}
