/*
 * Clears stored sessions for each agent id in the store plus two fixed ids, then refreshes the UI
 * and reports the result in a snackbar. The class wraps the same work as a suspend lambda that
 * takes a scope.
 */
package app.settings

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.flow.first

/** Clear local session storage of the added agents and the built-in ones. */
suspend fun ClearSessionsJob(ctx: Context, onRefresh: () -> Unit, snack: SnackbarHostState, isLoading: MutableState<Boolean>) {
    try {
        // first() reads only the current snapshot; distinct() keeps a fixed id that is already
        // stored from being cleared twice.
        val agents = AgentStore.flow(ctx).first()
        (agents.map { it.id } + setOf("xiaoming", "eva")).distinct().forEach { SessionStore.clear(ctx, it) }
        // This runs before showSnackbar, which suspends until the snackbar is dismissed, so the
        // refresh is not held back.
        onRefresh()
        snack.showSnackbar("已清空本地聊天记录")
    } catch (e: Exception) { snack.showSnackbar("清空失败：" + (e.message ?: "网络错误")) } finally { isLoading.value = false }
}

/** The launchable form VoiceAgentCoroutine's case 10 starts (the completion last). */
@Suppress("UNCHECKED_CAST")
class ClearSessionsJob(
    private val ctx: Context,
    private val onRefresh: () -> Unit,
    private val snack: SnackbarHostState,
    private val isLoading: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The scope is ignored, so the work runs in the caller's coroutine.
        ClearSessionsJob(ctx, onRefresh, snack, isLoading as MutableState<Boolean>)
    }
}
