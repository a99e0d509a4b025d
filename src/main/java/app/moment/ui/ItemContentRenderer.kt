/*
 * Draws one row of the moments list. The untyped index picks a post from posts. A MomentPostItem
 * is then built from that post, the shared per-post snapshot maps, the viewer's name and avatar,
 * the callbacks and the two states, and it is invoked with the row's composer.
 */
package app.moment.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.misatia.chat.data.MomentPost

/**
 * One row of the moments list (LazyListContent's items): the post at the row's index in its card
 * (MomentPostItem). The post
 * menus are offered while no post is being published ([expandedState] not true).
 */
class ItemContentRenderer(
    val posts: List<MomentPost>,
    val viewerName: String,
    val expandedState: MutableState<Any?>,
    val reactionsByPost: SnapshotStateMap<Long, Any?>,
    val likes: SnapshotStateMap<Long, Any?>,
    val mutes: SnapshotStateMap<Long, Any?>,
    val replies: SnapshotStateMap<Long, Any?>,
    val comments: SnapshotStateMap<Long, Any?>,
    val viewerAvatar: String,
    val onExpand: Function2<Any?, Any?, Unit>,
    val onReact: Function2<Any?, Any?, Unit>,
    val onReplyClick: Function3<Any?, Any?, Any?, Unit>,
    val onCommentClick: Function1<Any?, Unit>,
    val onMore: Function2<Any?, Any?, Unit>,
    val onShare: Function1<Any?, Unit>,
    val draftState: MutableState<String>,
    val reactionState: State<Boolean>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // The index comes in as any Number and is truncated to Int, so with two posts an index of
        // 2 throws IndexOutOfBoundsException.
        val post = posts[(index as Number).toInt()]
        // Only a stored Boolean true turns the menus off; null or any other value leaves them
        // offered, and the state is read again on each call.
        val menus = expandedState.value != true
        MomentPostItem(
            post, reactionsByPost, likes, mutes, replies, comments, viewerName, viewerAvatar, menus,
            onExpand, onReact, onReplyClick, onCommentClick, onMore, onShare, draftState, reactionState,
        ).invoke(composer, 0)
        return Unit
    }
}
