/*
 * Finds agents with no stored face, skipping one fixed id, and backfills them in list order, but
 * only when an image service is available.
 */
package app.agents.ui

import android.content.Context
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AvatarBackfill
import com.misatia.chat.data.FaceStore
import com.misatia.chat.data.ImageEngine

// Backfills avatars for agents without a stored face, stopping after two
// successful backfills.
class AvatarFilterJob(private val agents: List<AddedAgent>, private val context: Context) {
    suspend fun invoke() {
        if (agents.isEmpty()) return
        if (!ImageEngine.hasImageService(context)) return
        val missing = agents
            .filter { it.id != "janedoe" }
            .filter { FaceStore.load(context, it.id) == null }
        var backfilled = 0
        for (agent in missing) {
            // Checked before each attempt, so failed backfills do not count and at most two
            // succeed.
            if (backfilled >= 2) return
            if (AvatarBackfill.maybeBackfill(context, agent)) backfilled++
        }
    }
}
