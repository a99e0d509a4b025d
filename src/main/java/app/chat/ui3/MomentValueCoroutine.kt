package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AccountState
import kotlinx.coroutines.CoroutineScope

/**
 * MomentLimitCallback's kind 0 launch: a post's deletion by id, with the account state
 * (context, id, state) as DeleteMomentsTask takes them, to which it hands on.
 */
class MomentValueCoroutine(
    private val context: Context,
    private val postId: Long,
    private val accountState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        DeleteMomentsTask(context, postId, accountState as MutableState<AccountState>)()
}
