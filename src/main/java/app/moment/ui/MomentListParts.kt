package app.moment.ui

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost

// The moments list's calls in the shapes the recovered files make them: LazyColumn with an
// explicit composer, and items whose content is a composable lambda instance.

/** LazyColumn(…) as PullRefreshContent calls it, with its composer, $changed and $default. */
fun LazyColumn(
    modifier: Modifier, state: LazyListState?, contentPadding: PaddingValues, reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
    userScrollEnabled: Boolean, overscrollEffect: OverscrollEffect?, content: Function1<LazyListScope, Unit>,
    composer: Composer, changed: Int, defaults: Int,
) = LazyColumns.lazyColumn(
    modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
    userScrollEnabled, overscrollEffect, content, composer, changed, defaults,
)

/**
 * The lambda instance as the function type the list takes. A cast written out checks the arity,
 * which a lambda instance (Function2 … Function21 at once) fails; this erased one doesn't.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> asFunction(instance: ComposableLambda): T = instance as T

/** item(key, contentType, content) with the content as a composable lambda instance. */
fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
    item(key, contentType, asFunction<@Composable LazyItemScope.() -> Unit>(content))

/** items(count, key, contentType, itemContent) with untyped key lambdas and a composable lambda instance. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: ComposableLambda) =
    items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?, asFunction<@Composable LazyItemScope.(Int) -> Unit>(itemContent))

/** The list's key lambda (UiCallbacks kind 10): the key [keyOf] gives the item at the index. */
class IndexedKeyLambda(val keyOf: Function2<Any?, Any?, Any?>, val items: List<*>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        val i = (index as Number).toInt()
        return keyOf(i, items[i])
    }
}

/** A post's emoji callback (UiCallbacks kind 9): hands the post's id and the emoji to [onEmoji]. */
class PostEmojiAction(val onEmoji: Function2<Any?, Any?, Any?>, val post: MomentPost) : (Any?) -> Any? {
    override fun invoke(emoji: Any?): Any? {
        onEmoji(post.id, emoji as String)
        return Unit
    }
}

/**
 * Sends the reply typed under a post (MomentLambda kind 2): the post's draft, trimmed, goes to
 * [onSendComment] with the answered comment; then the draft is dropped, the reply box closed and
 * the reply target cleared. A blank draft sends nothing and stays.
 */
@Suppress("UNCHECKED_CAST")
class ReplySendAction(
    val drafts: Map<Long, Any?>,
    val post: MomentPost,
    val onSendComment: Function3<Any?, Any?, Any?, Unit>,
    val replyOpen: MutableMap<Long, Any?>,
    val replyTargets: MutableMap<Long, Any?>,
) : (Any?, Any?) -> Unit {
    override fun invoke(target: Any?, ignored: Any?) {
        val text = (drafts[post.id] as String? ?: "").trim()
        if (text.isNotEmpty()) {
            onSendComment(post.id, target as MomentComment?, text)
            (drafts as MutableMap<Long, Any?>).remove(post.id)
            replyOpen[post.id] = false
            replyTargets.remove(post.id)
        }
    }
}

/**
 * Closes a post's reply box (DispatchingAction kind 1, which comes in with the journal's file):
 * the post is marked closed in [replyOpen] and its draft and reply target are dropped.
 */
class ReplyCloseAction(
    val replyOpen: MutableMap<Long, Any?>,
    val post: MomentPost,
    val drafts: MutableMap<Long, Any?>,
    val replyTargets: MutableMap<Long, Any?>,
) : () -> Unit {
    override fun invoke() {
        replyOpen[post.id] = false
        drafts.remove(post.id)
        replyTargets.remove(post.id)
    }
}
