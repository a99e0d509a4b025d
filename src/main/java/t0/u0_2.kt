@file:Suppress("ClassName")

package t0

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.misatia.chat.data.AgentTraceStore
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body R8 merged into this material3-named class; kind 8 (ModelStateAction mode 1)
 * clears the agents' decision log and says so in the snackbar.
 */
class u0_2(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 8) {
            AgentTraceStore.clear(first as Context)
            (second as SnackbarHostState).showSnackbar("决策记录已清空")
        }
    }
}
