package app.moment.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.misatia.chat.data.MomentPost

/** Flips the post's flag in [map]; a missing entry counts as false. */
class ToggleLikeAction(
    val map: SnapshotStateMap<Long, Any?>,
    val post: MomentPost,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // A missing or null entry counts as false, so the first toggle stores true. Both kinds
            // flip the flag the same way.
            0 -> map[post.id] = map[post.id] != true
            else -> map[post.id] = map[post.id] != true
        }
    }
}
