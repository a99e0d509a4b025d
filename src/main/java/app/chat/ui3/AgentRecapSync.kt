/*
 * Publishes agents and their records before any maintenance runs, and changes the loading flag
 * last, or at once when there is no token.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.DailyRecapEngine
import com.misatia.chat.data.HomeStore
import com.misatia.chat.data.OccasionEngine
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// Loads the agents and their session records, runs the per-agent maintenance steps
// (their failures are ignored), then waits two frames before setting loadingFlow.
internal suspend fun CoroutineScope.agentRecapSync(
    context: Context,
    accountFlow: MutableState<AccountState>,
    loadingFlow: MutableState<Boolean>,
    emptyFlow: MutableState<Boolean>,
    agentsFlow: MutableState<List<AddedAgent>?>,
    recapFlow: MutableState<Map<String, Any?>?>,
) {
    // A whitespace-only token counts as missing, and no store is read on this path.
    if (accountFlow.value.token.isBlank()) {
        loadingFlow.value = false
        emptyFlow.value = true
        agentsFlow.value = null
        recapFlow.value = null
        return
    }
    val agents = AgentStore.flow(context).first()
    agentsFlow.value = agents
    // Records flows are awaited one agent at a time, and a duplicate id keeps the later agent's
    // records.
    recapFlow.value = agents.associate { it.id to SessionStore.recordsFlow(context, it.id).first() }
    runCatching { SessionStore.pruneKnown(context, agents.map { it.id }) }
    runCatching { HomeStore.backfillUnread(context, agents) }
    // A throw inside a loop skips the remaining agents for that step, while the separate
    // runCatching blocks still let the later steps run.
    runCatching { for (a in agents) DailyRecapEngine.ensureToday(context, a.id, a.name) }
    runCatching { for (a in agents) OccasionEngine.ensureToday(context, a.id, a.name) }
    // Each call waits for the next frame, so the flag lands at least two frames after the writes
    // above.
    withFrameNanos { }
    withFrameNanos { }
    loadingFlow.value = true
}
