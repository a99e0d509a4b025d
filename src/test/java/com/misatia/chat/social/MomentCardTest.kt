/*
 * Robolectric Compose tests for MomentPostCard shown alone in a fresh activity, using a fixed post
 * with one comment and one reaction. The card's picker, reply, target and draft state live in the
 * test's composable. The callbacks update that state the way the feed would. Reactions and sent
 * replies are recorded in two lists that the tests check.
 */
package com.misatia.chat.social

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.moment.ui.MomentPostCard
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** One moment's card: its reactions, the emoji picker and a reply to a comment. */
@RunWith(RobolectricTestRunner::class)
class MomentCardTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The comment the reply test taps; the card must hand this same object back when the reply is
     * sent.
     */
    private val comment = MomentComment("小雨", "好看", id = 5)
    /**
     * The timestamp is in seconds: the current milliseconds divided by 1000.
     */
    private val post = MomentPost(1, "阿澈", "今天的晚霞", "", System.currentTimeMillis() / 1000,
        reactions = mapOf("👍" to 2), comments = listOf(comment))
    private val reacted = mutableListOf<String?>()
    /**
     * Each send records the reply target, which may be null, paired with the typed text.
     */
    private val sent = mutableListOf<Pair<MomentComment?, String>>()

    private fun showCard() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The per-post state the feed keeps in its maps.
            var picker by remember { mutableStateOf(false) }
            var reply by remember { mutableStateOf(false) }
            var target by remember { mutableStateOf<MomentComment?>(null) }
            var draft by remember { mutableStateOf("") }
            // The arguments follow MomentPostCard's parameter order. One callback sets the target
            // and opens the reply box, the reaction callback records the emoji and closes the
            // picker, and the send callback records the target and text.
            MomentPostCard(post, "我", "", false, null, emptyMap<Any?, Any?>(), true, picker, reply, draft, target,
                { target = it }, { target = it; reply = true }, { reply = false }, "", {}, {}, { reacted += it; picker = false },
                { picker = !picker }, { reply = !reply }, { draft = it }, { c, text -> sent += c to text }, {}, { _, _ -> }, {})
        }
        rule.waitForIdle()
    }

    @Test
    fun pickingAnEmojiFromThePickerReactsToThePost() {
        showCard()
        // The existing reaction shows as the emoji followed by its count.
        rule.onNodeWithText("👍 2").assertExists()
        // This label opens the picker, and the next click chooses an emoji from it.
        rule.onNodeWithText("☺+").performClick()
        rule.onNodeWithText("🎉").performClick()
        rule.waitForIdle()
        assertEquals(listOf("🎉"), reacted)
    }

    @Test
    fun tappingACommentAnswersItsAuthor() {
        showCard()
        rule.onNodeWithText("小雨：好看").performClick()
        // Tapping the comment makes it the target, so the reply prompt names its author.
        rule.onNodeWithText("回复 @小雨：好看").assertExists()
        rule.onNode(hasSetTextAction() and hasText("回复 @小雨")).performTextInput("谢谢")
        rule.onNodeWithText("发送").performClick()
        rule.waitForIdle()
        // The send callback receives the tapped comment itself as the target.
        assertEquals(listOf(comment to "谢谢"), sent)
    }
}
