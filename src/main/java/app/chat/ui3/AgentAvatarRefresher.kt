/*
 * Refreshes agent images in one suspend pass: the built-in "liqinghan" agent gets its face and
 * body references, then every other agent from the store's first emission gets a body reference
 * and an avatar regenerated from its face reference. Failures are caught and dropped.
 */
package app.chat.ui3

import com.misatia.chat.AstroApp
import com.misatia.chat.R
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.FaceStore
import com.misatia.chat.data.ImageEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

// AstroApp launches it as the suspend block of a coroutine: AgentAvatarRefresher(this, null).
class AgentAvatarRefresher(private val app: AstroApp) : suspend (CoroutineScope) -> Unit {
    constructor(app: AstroApp, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(app)

    override suspend fun invoke(scope: CoroutineScope) = refresh()

    suspend fun refresh() {
        // The built-in agent gets its face seeded from the bundled drawable before the references are built.
        try {
            FaceStore.seedBuiltin(app, "liqinghan", "\u674e\u6e05\u83e1", R.drawable.avatar_liqinghan)
            ImageEngine.upgradeFaceReference(app, "liqinghan")
            ImageEngine.ensureBodyReference(app, "liqinghan")
        } catch (e: Throwable) {
        }
        // Only the first emitted list is read; a failure yields an empty list, so no agent is
        // refreshed.
        val agents: List<AddedAgent> = try {
            AgentStore.flow(app).first()
        } catch (e: Throwable) {
            emptyList()
        }
        // Each agent has its own try, so one failure doesn't skip the rest.
        agents.filter { it.id != "liqinghan" }.forEach { agent ->
            try {
                ImageEngine.ensureBodyReference(app, agent.id)
                ImageEngine.regenerateAvatarFromFaceReference(app, agent.id)
            } catch (e: Throwable) {
            }
        }
    }
}
