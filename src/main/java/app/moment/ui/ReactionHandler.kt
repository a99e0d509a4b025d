/*
 * Handles two per-post actions with one class, chosen by kind: picking a reply-target comment and
 * picking a reaction emoji. Each constructor fixes kind and fills target and clearTarget with
 * different types, which invoke casts back according to kind.
 */
package app.moment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost

@Suppress("UNCHECKED_CAST")
class ReactionHandler : Function1<Any?, Unit> {
    val kind: Int
    /**
     * Per-post Boolean flags keyed by post id; invoke compares with true, so a missing entry
     * counts as closed.
     */
    val flags: SnapshotStateMap<Long, Any?>
    val post: MomentPost
    /**
     * The comments map for kind 0, the onReact callback for kind 1; clearTarget is likewise the
     * drafts map or the input state.
     */
    val target: Any?
    val clearTarget: Any?

    /**
     * Picking the comment that is already the open reply target closes the reply
     * and drops its draft; any other comment becomes the target and opens the reply.
     */
    constructor(
        flags: SnapshotStateMap<Long, Any?>,
        post: MomentPost,
        comments: SnapshotStateMap<Long, Any?>,
        drafts: SnapshotStateMap<Long, Any?>
    ) {
        kind = 0
        this.flags = flags
        this.post = post
        target = comments
        clearTarget = drafts
    }

    /** Passes the chosen emoji to [onReact], closes the picker and clears the input. */
    constructor(
        onReact: Function2<Any?, Any?, Unit>,
        post: MomentPost,
        flags: SnapshotStateMap<Long, Any?>,
        input: MutableState<String>
    ) {
        kind = 1
        target = onReact
        this.post = post
        this.flags = flags
        clearTarget = input
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val comment = value as MomentComment
                val comments = target as SnapshotStateMap<Long, Any?>
                // Example: if the flag is true and the stored comment equals the picked one, the
                // reply closes. If the flag is true with another comment, the target switches and
                // stays open. If the flag is false, the reply always opens.
                if (flags[post.id] == true && comments[post.id] == comment) {
                    flags[post.id] = false
                    (clearTarget as SnapshotStateMap<Long, Any?>).remove(post.id)
                    comments.remove(post.id)
                } else {
                    comments[post.id] = comment
                    flags[post.id] = true
                }
            }
            else -> {
                val emoji = value as String
                (target as Function2<Any?, Any?, Unit>).invoke(post.id, emoji)
                flags[post.id] = false
                val input = clearTarget as MutableState<String>
                val reactionEmojis = MomentScreens.REACTION_EMOJIS
                input.value = ""
            }
        }
    }
}
