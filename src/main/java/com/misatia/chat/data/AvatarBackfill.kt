/*
 * Decides whether a missing agent avatar should be generated, and runs at most one generation per
 * agent id at a time. Guards run in order and each returns false; only a thrown exception records
 * a cooldown time, so a missing persona is rechecked on the next call.
 */
package com.misatia.chat.data

import android.content.Context
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object AvatarBackfill {
    private val inFlight = Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * Holds the time of the last failed attempt per id; successes are never recorded here.
     */
    private val lastAttempt = ConcurrentHashMap<String, Long>()
    private const val RETRY_COOLDOWN_MS = 60 * 60 * 1000L

    /**
     * Generates a missing avatar for an agent when an image service is available.
     * Failed attempts are not retried until the cooldown has passed.
     */
    suspend fun maybeBackfill(context: Context, agent: AddedAgent): Boolean {
        val id = agent.id
        if (id.isBlank() || id == "chenmeiling") return false
        if (inFlight.contains(id)) return false

        val now = System.currentTimeMillis()
        val lastAttemptTime = lastAttempt[id] ?: 0L
        // An id with no recorded failure reads 0, so the elapsed time always exceeds the one-hour
        // cooldown.
        if (now - lastAttemptTime < RETRY_COOLDOWN_MS) return false

        if (FaceStore.load(context, id) != null) return false

        if (!ImageEngine.hasImageService(context)) return false

        // The earlier contains check can race; add is the atomic claim, so a second concurrent
        // caller gets false here.
        if (!inFlight.add(id)) return false
        try {
            val persona = PersonaStore.load(context, id) ?: return false
            ImageEngine.generateAvatar(context, persona)
            return true
        } catch (e: Exception) {
            lastAttempt[id] = now
            return false
        } finally {
            // Release the claim on every exit path, including the early persona-missing return.
            inFlight.remove(id)
        }
    }
}
