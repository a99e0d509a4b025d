package app.moment.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost

/** Stores the lambda argument in [map] under the post's id: a comment for kind 0, text otherwise. */
class CommentPutAction(
    val map: SnapshotStateMap<Long, Any?>,
    val post: MomentPost,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Kind 0 accepts null and stores it as a null value under the id; other kinds throw on null.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val comment = value as MomentComment?
                map[post.id] = comment
            }
            else -> map[post.id] = value as String
        }
    }
}
