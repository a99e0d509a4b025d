package app.memory.ui

import androidx.compose.runtime.MutableState
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost

/**
 * A moment comment's menu action (ComposeContentLambda kind 10, kind 6 "删除"): closes the menu by
 * writing [menuValue] into [menuState], then hands the post and the comment to [onDelete].
 */
class MomentAction(
    val onDelete: Function2<Any?, Any?, Any?>,
    val post: MomentPost,
    val comment: MomentComment,
    val menuState: MutableState<Any?>,
    val kind: Int,
    val menuValue: Boolean,
) : () -> Unit {
    override fun invoke() {
        menuState.value = menuValue
        onDelete(post, comment)
    }
}
