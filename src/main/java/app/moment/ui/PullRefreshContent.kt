/*
 * Fills the pull-to-refresh box with a full-size lazy column of posts. invoke builds a
 * LazyListContent from its inputs and keeps it in a remembered slot. It rebuilds the builder only
 * when one of twelve checked inputs changes, so otherwise the list receives the same builder
 * object across recompositions. All other constructor values reach the builder only at the moment
 * it is built.
 */
package app.moment.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.BackdropColors
import com.misatia.chat.data.MomentPost

/**
 * Content of the pull-to-refresh box: a full-size `LazyColumn` of posts whose
 * list builder is remembered until one of its inputs changes.
 */
@Suppress("UNCHECKED_CAST")
class PullRefreshContent(
    val refreshTag: String,
    val listTag: String,
    val onPostClick: Function2<Any?, Any?, Unit>,
    val colors: BackdropColors,
    val posts: List<MomentPost>,
    reactionState: MutableState<Boolean>,
    val onExpand: Function2<Any?, Any?, Unit>,
    val onReact: Function2<Any?, Any?, Unit>,
    val onReplyClick: Function3<Any?, Any?, Any?, Unit>,
    val onCommentClick: Function1<Any?, Unit>,
    val onMore: Function2<Any?, Any?, Unit>,
    val onShare: Function1<Any?, Unit>,
    val expandedState: MutableState<Any?>,
    val headerState: MutableState<Any?>,
    val headerDetailState: MutableState<Any?>,
    val reactionsByPost: SnapshotStateMap<Long, Any?>,
    val likes: SnapshotStateMap<Long, Any?>,
    val mutes: SnapshotStateMap<Long, Any?>,
    val replies: SnapshotStateMap<Long, Any?>,
    val comments: SnapshotStateMap<Long, Any?>,
    val draftState: MutableState<String>
) : Function3<BoxScope, Composer, Int, Unit> {
    /**
     * Held as read-only State, the type LazyListContent takes; the rows only read its value.
     */
    val reactionState: State<Boolean> = reactionState

    override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int) {
        // With changed 16, masking with 0x11 gives 16 and skipCheck is false; with 17 or 0 it is
        // true and the body is treated as changed.
        val skipCheck = (changed and 0x11) != 16
        val forceFlag = changed and 1
        if (composer.shouldExecute(skipCheck, forceFlag)) {
            val modifier = Modifier.fillMaxSize()
            // Leaves 120 dp of scrollable space after the last item.
            val contentPadding = PaddingValues(bottom = 120.dp)
            // All twelve checks run on every pass because or does not short-circuit, which keeps
            // the slot layout fixed. posts is compared by identity: a new list with equal contents
            // rebuilds the builder, while an in-place change to the same list does not.
            val contentChanged = composer.changed(refreshTag) or
                composer.changed(listTag) or
                composer.changed(onPostClick) or
                composer.changed(colors) or
                composer.changedInstance(posts) or
                composer.changed(reactionState) or
                composer.changed(onExpand) or
                composer.changed(onReact) or
                composer.changed(onReplyClick) or
                composer.changed(onCommentClick) or
                composer.changed(onMore) or
                composer.changed(onShare)
            // The expanded and header states, the five maps and draftState are not checked, so a
            // new instance of one of them alone keeps the old builder.
            var content = composer.rememberedValue()
            if (contentChanged || content === Composer.Empty) {
                val listContent = LazyListContent(
                    posts,
                    expandedState,
                    refreshTag,
                    listTag,
                    onPostClick,
                    colors,
                    headerState,
                    headerDetailState,
                    reactionsByPost,
                    likes,
                    mutes,
                    replies,
                    comments,
                    onExpand,
                    onReact,
                    onReplyClick,
                    onCommentClick,
                    onMore,
                    onShare,
                    draftState,
                    reactionState
                )
                composer.updateRememberedValue(listContent)
                content = listContent
            }
            // LazyColumn runs the builder to register the header and post items; the remembered
            // builder is cast back to its function type here.
            LazyColumn(
                modifier,
                null,
                contentPadding,
                false,
                null,
                null,
                null,
                false,
                null,
                content as Function1<LazyListScope, Unit>,
                composer,
                390,
                506
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
