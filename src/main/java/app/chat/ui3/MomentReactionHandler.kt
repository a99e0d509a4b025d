/*
 * Turns a reaction on a post into a background coroutine. Kinds 0 and 1 treat the value as an
 * emoji string and launch MomentEmojiTask, passing the kind as its last argument. Any other kind
 * treats the value as a MomentComment. invoke does not wait for the launched task.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.MomentComment
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import moments.MomentCommentTask

class MomentReactionHandler(
    val scope: CoroutineScope,
    val context: Context,
    val version: MutableState<Int>,
    val kind: Int,
) : Function2<Long, Any?, Unit> {

    override fun invoke(postId: Long, value: Any?) {
        when (kind) {
            0 -> {
                // If the value's type does not match the kind, the cast throws before anything is
                // launched.
                val emoji = value as String
                this.scope.launch(block = MomentEmojiTask(this.context, postId, emoji, this.version, null, 0))
            }
            1 -> {
                val emoji = value as String
                this.scope.launch(block = MomentEmojiTask(this.context, postId, emoji, this.version, null, 1))
            }
            else -> {
                val comment = value as MomentComment
                this.scope.launch(block = MomentCommentTask(this.context, postId, comment, this.version, null))
            }
        }
    }
}
