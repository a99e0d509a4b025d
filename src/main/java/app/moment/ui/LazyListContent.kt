/*
 * Fills a lazy list with a single header item followed by one item per post. The header renderer
 * gets the expanded, header and header-detail states plus the click callback and colors. The row
 * renderer gets the post list, the per-post state maps, the callbacks and the draft and reaction
 * states. Nothing is drawn here: invoke only registers items, which the list composes later as
 * they come into view.
 */
package app.moment.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.backdrop.BackdropColors
import app.chat.ui.ListIndexLambda
import app.memory.ui.ChatContentRenderer
import com.misatia.chat.data.MomentPost

/**
 * Builds the contents of the post list's `LazyColumn`: a header item, then one
 * keyed item per post.
 */
class LazyListContent(
    val posts: List<MomentPost>,
    val expandedState: MutableState<Any?>,
    val refreshTag: String,
    val listTag: String,
    val onPostClick: Function2<Any?, Any?, Unit>,
    val colors: BackdropColors,
    val headerState: MutableState<Any?>,
    val headerDetailState: MutableState<Any?>,
    val reactionsByPost: SnapshotStateMap<Long, Any?>,
    val likes: SnapshotStateMap<Long, Any?>,
    val mutes: SnapshotStateMap<Long, Any?>,
    val replies: SnapshotStateMap<Long, Any?>,
    val comments: SnapshotStateMap<Long, Any?>,
    val onExpand: Function2<Any?, Any?, Unit>,
    val onReact: Function2<Any?, Any?, Unit>,
    val onReplyClick: Function3<Any?, Any?, Any?, Unit>,
    val onCommentClick: Function1<Any?, Unit>,
    val onMore: Function2<Any?, Any?, Unit>,
    val onShare: Function1<Any?, Unit>,
    val draftState: MutableState<String>,
    val reactionState: State<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val header = ChatContentRenderer(
            expandedState,
            refreshTag,
            listTag,
            onPostClick,
            colors,
            headerState,
            headerDetailState
        )
        // Added before the posts, so the header is always the first item; it is wrapped as a
        // tracked composable lambda because items take composable content.
        scope.item(content = composableLambdaInstance(-1485242127, true, header))

        val postKey = SettingPromptAction(1)
        val posts = this.posts
        // Read once per builder run; with an empty list only the header item is registered.
        val count = posts.size
        val key = IndexedKeyLambda(postKey, posts)
        val contentType = ListIndexLambda(posts, 8)
        val row = ItemContentRenderer(
            posts,
            refreshTag,
            expandedState,
            reactionsByPost,
            likes,
            mutes,
            replies,
            comments,
            listTag,
            onExpand,
            onReact,
            onReplyClick,
            onCommentClick,
            onMore,
            onShare,
            draftState,
            reactionState
        )
        // Key, content type and row content all receive the same posts list, so each index from 0
        // until count refers to the same post in all three.
        scope.items(count, key, contentType, composableLambdaInstance(2039820996, true, row))
    }
}
