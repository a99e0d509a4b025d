/*
 * Draws one post card from a post and a set of per-post state maps keyed by the post id. invoke
 * reads the post's reactions, two Boolean flags, draft text and chosen reply comment out of those
 * maps. It then builds callbacks, several of which write back into the same maps or into
 * draftState, and hands values and callbacks to MomentScreens.renderPostDetail. Reading the maps
 * and the two state holders during composition ties the card to those entries, so a write to any
 * of them recomposes it.
 */
package app.moment.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.actions.PostCallbackAction
import app.chat.ui5.StateUpdater
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost

/**
 * Body of a single post card: reads the post's per-id state, remembers the
 * post's callbacks and renders the card.
 */
@Suppress("UNCHECKED_CAST")
class MomentPostItem(
    val post: MomentPost,
    val reactionsByPost: SnapshotStateMap<Long, Any?>,
    val likes: SnapshotStateMap<Long, Any?>,
    val mutes: SnapshotStateMap<Long, Any?>,
    val replies: SnapshotStateMap<Long, Any?>,
    val comments: SnapshotStateMap<Long, Any?>,
    val viewerId: String,
    val author: String,
    val expanded: Boolean,
    val onExpand: Function2<Any?, Any?, Unit>,
    val onReact: Function2<Any?, Any?, Unit>,
    val onReplyClick: Function3<Any?, Any?, Any?, Unit>,
    val onCommentClick: Function1<Any?, Unit>,
    val onMore: Function2<Any?, Any?, Unit>,
    val onShare: Function1<Any?, Unit>,
    val draftState: MutableState<String>,
    val reactionState: State<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // skipCheck is false only when the low two bits of changed equal 2, for example changed 2
        // or 6; any other value tells shouldExecute that inputs changed.
        val skipCheck = (changed and 3) != 2
        val forceFlag = changed and 1
        if (composer.shouldExecute(skipCheck, forceFlag)) {
            val post = this.post
            val myReaction = post.myReaction
            // Missing entries fall back to neutral values: an empty reactions map, false for both
            // flags, empty draft text and a null reply target.
            val reactions = reactionsByPost[post.id] as Map<*, *>? ?: emptyMap<Any?, Any?>()
            val likes = this.likes
            val liked = likes[post.id] == true
            val mutes = this.mutes
            val muted = mutes[post.id] == true
            val replies = this.replies
            val draftText = replies[post.id] as String? ?: ""
            val comments = this.comments
            val replyTarget = comments[post.id] as MomentComment?
            val reactionEmojis = MomentScreens.REACTION_EMOJIS
            val draftState = this.draftState
            // Reading both state values here, rather than inside a callback, subscribes the card,
            // so it recomposes when the shared draft text or reaction visibility changes.
            val inputText = draftState.value
            val reactionVisible = reactionState.value

            // Each callback below is remembered and rebuilt only when its inputs change.
            val selectTargetChanged = composer.changedInstance(post)
            var selectTarget = composer.rememberedValue()
            if (selectTargetChanged || selectTarget === Composer.Empty) {
                selectTarget = CommentPutAction(comments, post, 0)
                composer.updateRememberedValue(selectTarget)
            }
            val onSelectReplyTarget = selectTarget as Function1<Any?, Unit>

            val toggleReplyChanged = composer.changedInstance(post)
            var toggleReply = composer.rememberedValue()
            if (toggleReplyChanged || toggleReply === Composer.Empty) {
                // The mutes entry doubles as the reply-open flag: picking a comment sets or clears
                // it, and onToggleMute flips the same entry.
                toggleReply = ReactionHandler(mutes, post, comments, replies)
                composer.updateRememberedValue(toggleReply)
            }
            val onToggleReply = toggleReply as Function1<Any?, Unit>

            val resetReplyChanged = composer.changedInstance(post)
            var resetReply = composer.rememberedValue()
            if (resetReplyChanged || resetReply === Composer.Empty) {
                resetReply = ReplyCloseAction(mutes, post, replies, comments)
                composer.updateRememberedValue(resetReply)
            }
            val onResetReply = resetReply as Function0<Unit>

            var inputChange = composer.rememberedValue()
            // Built on first composition only and never rebuilt, since no input is checked; it
            // keeps the draftState it first received.
            if (inputChange === Composer.Empty) {
                inputChange = StateUpdater(1, draftState as MutableState<Any?>)
                composer.updateRememberedValue(inputChange)
            }
            val onInputChange = inputChange as Function1<Any?, Unit>

            val onExpand = this.onExpand
            // Unlike ||, or evaluates both sides, so both changed calls always run and the slot
            // count stays fixed; onExpand is compared with equals, post by identity.
            val expandChanged = composer.changed(onExpand) or composer.changedInstance(post)
            var expandPost = composer.rememberedValue()
            if (expandChanged || expandPost === Composer.Empty) {
                expandPost = PostEmojiAction(onExpand, post)
                composer.updateRememberedValue(expandPost)
            }
            val onExpandPost = expandPost as Function1<Any?, Unit>

            val onReact = this.onReact
            val pickChanged = composer.changed(onReact) or composer.changedInstance(post)
            var pickReaction = composer.rememberedValue()
            if (pickChanged || pickReaction === Composer.Empty) {
                // Picking an emoji calls onReact, then sets this post's likes entry to false and
                // empties draftState, so the entry that onToggleLike flips is cleared after each
                // pick.
                pickReaction = ReactionHandler(onReact, post, likes, draftState)
                composer.updateRememberedValue(pickReaction)
            }
            val onPickReaction = pickReaction as Function1<Any?, Unit>

            val likeChanged = composer.changedInstance(post)
            var like = composer.rememberedValue()
            if (likeChanged || like === Composer.Empty) {
                // Kinds 0 and 1 toggle the same way; a missing entry becomes true after the first
                // tap.
                like = ToggleLikeAction(likes, post, 0)
                composer.updateRememberedValue(like)
            }
            val onToggleLike = like as Function0<Unit>

            val muteChanged = composer.changedInstance(post)
            var mute = composer.rememberedValue()
            if (muteChanged || mute === Composer.Empty) {
                mute = ToggleLikeAction(mutes, post, 1)
                composer.updateRememberedValue(mute)
            }
            val onToggleMute = mute as Function0<Unit>

            val draftChanged = composer.changedInstance(post)
            var draftChange = composer.rememberedValue()
            if (draftChanged || draftChange === Composer.Empty) {
                // Stores each new draft string for this post in replies, which draftText reads
                // back on the next composition.
                draftChange = CommentPutAction(replies, post, 1)
                composer.updateRememberedValue(draftChange)
            }
            val onDraftChange = draftChange as Function1<Any?, Unit>

            val submitChanged = composer.changedInstance(post) or composer.changed(onReplyClick)
            var submitReply = composer.rememberedValue()
            if (submitChanged || submitReply === Composer.Empty) {
                // Built from the constructor's maps and onReplyClick, so an onReplyClick that is
                // not equal to the last one rebuilds it even when post is unchanged.
                val submit = ReplySendAction(this.replies, post, onReplyClick, this.mutes, this.comments)
                composer.updateRememberedValue(submit)
                submitReply = submit
            }
            val onSubmitReply = submitReply as Function2<Any?, Any?, Unit>

            val onCommentClick = this.onCommentClick
            val commentClickChanged = composer.changed(onCommentClick) or composer.changedInstance(post)
            var commentClick = composer.rememberedValue()
            if (commentClickChanged || commentClick === Composer.Empty) {
                commentClick = PostCallbackAction(onCommentClick, 5, post)
                composer.updateRememberedValue(commentClick)
            }
            val onPostCommentClick = commentClick as Function0<Unit>

            val onShare = this.onShare
            // onMore and onShare are passed straight through without remembering, so their
            // instances reach the card unchanged.
            MomentScreens.renderPostDetail(
                post,
                viewerId,
                author,
                reactionVisible,
                myReaction,
                reactions,
                expanded,
                liked,
                muted,
                draftText,
                replyTarget,
                onSelectReplyTarget,
                onToggleReply,
                onResetReply,
                inputText,
                onInputChange,
                onExpandPost,
                onPickReaction,
                onToggleLike,
                onToggleMute,
                onDraftChange,
                onSubmitReply,
                onPostCommentClick,
                onMore,
                onShare,
                composer,
                0
            )
        } else {
            // When skipped, the card keeps what it drew last time along with its remembered
            // callbacks.
            composer.skipToGroupEnd()
        }
    }
}
