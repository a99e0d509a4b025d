package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import java.util.concurrent.ConcurrentHashMap

/**
 * The top-level delegate keeps a single DataStore for this file name.
 */
private val Context.memoryDataStore by preferencesDataStore(name = "misatia_memories")

/**
 * Persists per-persona "memory stars": one JSON list per persona, stored in DataStore.
 * Bounded, importance-ranked, decaying.
 */
object MemoryStore {
    private const val MAX_STARS = 60

    // Immortality is a budget, not a checkbox: each persona may keep only a few stars that
    // never fade.
    private const val MAX_IMMORTAL = 5

    /** Last-seen stars per persona, so [starsNow] can answer synchronously. */
    private val snapshots = ConcurrentHashMap<String, List<MemoryStar>>()

    /** Display brightness: importance mapped onto 0.18..1, scaled by [decayFactor]. */
    fun brightness(star: MemoryStar, now: Long): Float =
        ((star.importance.coerceIn(1, 10) - 1) / 9f * 0.82f + 0.18f) * decayFactor(star, now)

    /** Retention in [0,1]: the fading period scales with importance. Recency measures from
     *  `lastRefreshedAt`, falling back to creation. Pinned and immortal stars never decay. */
    fun decayFactor(star: MemoryStar, now: Long): Float {
        if (star.pinned || star.immortal) return 1f
        val last = if (star.lastRefreshedAt > 0) star.lastRefreshedAt else star.createdAt
        // A last-seen stamp later than now counts as zero days, which keeps the factor from rising
        // above 1.
        val days = (if (now - last >= 0) now - last else 0) / 86_400_000f
        val halfLifeDays = when {
            star.importance <= 2 -> 1f
            star.importance <= 4 -> 3f
            star.importance <= 6 -> 7f
            star.importance <= 8 -> 14f
            else -> 30f
        }
        // Despite the name, the fade is linear and reaches zero at halfLifeDays rather than
        // halving there. For importance 5 the period is 7 days, so 3.5 days gives 0.5 and 7 or
        // more days gives 0.
        return (1f - days / halfLifeDays).coerceIn(0f, 1f)
    }

    /** Keys are namespaced by persona id. */
    private fun keyStars(persona: String) = stringPreferencesKey("stars_$persona")
    private fun keyExtractAt(persona: String) = longPreferencesKey("extract_at_$persona")
    private fun keyExtractTurn(persona: String) = longPreferencesKey("extract_turn_$persona")
    /** Stamp of the last reflection pass, kept apart from the extract_* stamps. */
    private fun keyReflectAt(persona: String) = longPreferencesKey("reflect_at_$persona")

    /** Epoch-ms of the last extraction pass for this persona (0 = never). */
    suspend fun lastExtractAt(context: Context, persona: String): Long =
        context.memoryDataStore.data.first()[keyExtractAt(persona)] ?: 0L

    /** The persona's turn count recorded at the last extraction pass. */
    suspend fun lastExtractTurn(context: Context, persona: String): Long =
        context.memoryDataStore.data.first()[keyExtractTurn(persona)] ?: 0L

    /** Stamp the time and the turn count of a successful extraction pass. */
    suspend fun markExtracted(context: Context, persona: String, turnCount: Long) {
        // Both stamps are written in one edit, so they never describe different passes.
        val now = System.currentTimeMillis()
        context.memoryDataStore.edit {
            it[keyExtractAt(persona)] = now
            it[keyExtractTurn(persona)] = turnCount
        }
    }

    /** Stamp the throttle on a failed pass too, WITHOUT advancing the turn — the clock alone
     *  spaces the retry. */
    suspend fun markExtractFailed(context: Context, persona: String) {
        // The turn count stays at the last success, so the next pass still sees every turn since
        // then.
        context.memoryDataStore.edit { it[keyExtractAt(persona)] = System.currentTimeMillis() }
    }

    /** Epoch-ms of the last reflection pass (0 = never). */
    suspend fun lastReflectAt(context: Context, persona: String): Long =
        context.memoryDataStore.data.first()[keyReflectAt(persona)] ?: 0L

    suspend fun markReflected(context: Context, persona: String) {
        context.memoryDataStore.edit { it[keyReflectAt(persona)] = System.currentTimeMillis() }
    }

    fun flow(context: Context, persona: String): Flow<List<MemoryStar>> =
        context.memoryDataStore.data.map { prefs ->
            val raw = prefs[keyStars(persona)].orEmpty()
            // A blank or unreadable list reads as empty instead of failing the flow.
            val stars = if (raw.isBlank()) emptyList() else try {
                ApiClient.json.decodeFromString(ListSerializer(MemoryStar.serializer()), raw)
            } catch (_: Exception) { emptyList() }
            // Every collection refreshes the snapshot, including the one-shot reads in the write
            // methods.
            snapshots[persona] = stars
            stars
        }

    /**
     * Latest emitted stars, NON-suspending — reads the snapshot the [flow] collector keeps
     * in step with DataStore. Null until the persona's flow has emitted once.
     */
    fun starsNow(persona: String): List<MemoryStar>? = snapshots[persona]

    /**
     * Merge new stars into storage, then trim to the bound by keeping the most "alive" stars
     * (recency-decay), always preserving pinned.
     */
    suspend fun upsert(context: Context, persona: String, newStars: List<MemoryStar>) {
        if (newStars.isEmpty()) return
        // The list is read once up front and written back whole at the end.
        val current = flow(context, persona).first().associateBy { it.id }.toMutableMap()
        val now = System.currentTimeMillis()
        for (s in newStars) {
            // Cross-phrasing dedupe: different wording of the same fact mints a SECOND id,
            // so id-merge alone lets duplicates accumulate. A near-duplicate match folds
            // into the existing memory instead — weight up (occurrences), refresh its
            // clock, take the new text — and the incoming id is retired.
            val nearDupe = current.values.firstOrNull {
                // A score of 70 or more counts as the same fact. Pairs that conflict are excluded
                // here and fall through to the conflict-linking branch.
                it.id != s.id && MemoryVector.score(it.text, s.text) >= 70 &&
                    !MemoryCompactor.isConflict(it.text, s.text)
            }
            // Near-duplicates are checked before the same-id branch. An incoming star whose text
            // matches a different stored star folds into that one, even if its own id is also
            // stored.
            val existing = when {
                // The fold keeps the stored star's id and adopts the newer wording. The incoming
                // star adds at least one occurrence.
                nearDupe != null -> current[nearDupe.id]!!.copy(
                    text = s.text,
                    category = MemoryCategory.normalize(s.category).takeIf { it != "other" } ?: nearDupe.category,
                    importance = maxOf(nearDupe.importance, s.importance.coerceIn(1, 10)),
                    lastRefreshedAt = now,
                    // An incoming "core" star promotes the fold to core; otherwise the
                    // existing layer stays.
                    layer = if (s.layer == "core") "core" else nearDupe.layer,
                    // Provenance stays when both sources agree, else it becomes "mixed".
                    source = if (nearDupe.source == s.source) nearDupe.source else "mixed",
                    occurrences = nearDupe.occurrences + maxOf(s.occurrences, 1),
                )
                // Unlike a near-duplicate fold, a same-id restatement keeps the stored text and
                // layer.
                current[s.id] != null -> current[s.id]!!.copy(
                    category = MemoryCategory.normalize(s.category).takeIf { it != "other" } ?: current[s.id]!!.category,
                    importance = maxOf(current[s.id]!!.importance, s.importance.coerceIn(1, 10)),
                    lastRefreshedAt = now,
                    source = if (current[s.id]!!.source == s.source) current[s.id]!!.source else "mixed",
                    // Same id re-stated: add its occurrences to the stored count.
                    occurrences = current[s.id]!!.occurrences + maxOf(s.occurrences, 1),
                )
                else -> {
                    // New id, no near-duplicate. If it CONTRADICTS an existing memory, link
                    // the pair through conflictWith instead of letting one replace the other.
                    val foe = current.values.firstOrNull {
                        it.id != s.id && MemoryCompactor.isConflict(it.text, s.text)
                    }
                    // Only the first conflicting star is linked. The set removes a repeat of the
                    // foe id that the incoming star already listed.
                    val linked = (listOfNotNull(foe?.id) + s.conflictWith).toSet().toList()
                    current[s.id] = s.copy(conflictWith = linked)
                    // The foe records the new id too, so the link is visible from both sides.
                    if (foe != null) current[foe.id] = foe.copy(conflictWith = (foe.conflictWith + s.id).distinct())
                    // The new star and its foe are already written, so the shared write below is
                    // skipped.
                    continue
                }
            }
            current[existing.id] = existing
        }

        // Immortality is capped (see MAX_IMMORTAL). Above the cap, the least important
        // immortal stars are demoted first.
        var merged = current.values.toList()
        val immortal = merged.filter { it.immortal }
        // Incoming stars may already be immortal, so the budget is enforced again after merging.
        if (immortal.size > MAX_IMMORTAL) {
            // With 7 immortal stars, the 2 of lowest importance are demoted. Ties keep list order.
            val demote = immortal.sortedBy { it.importance }.take(immortal.size - MAX_IMMORTAL)
                .map { it.id }.toSet()
            merged = merged.map { if (it.id in demote) it.copy(immortal = false) else it }
        }

        val trimmed = if (merged.size > MAX_STARS) {
            // The ascending sort plus takeLast keeps the highest retention. Pinned stars sort to
            // the end, so they are the last to be dropped.
            merged.sortedBy { if (it.pinned) Float.MAX_VALUE else decayFactor(it, now) }.takeLast(MAX_STARS)
        } else merged

        // Compact, then bound again.
        save(context, persona, MemoryCompactor.compress(trimmed).takeLast(MAX_STARS))
    }

    /** Overwrite a persona's memory list wholesale. */
    suspend fun replaceAll(context: Context, persona: String, stars: List<MemoryStar>) =
        save(context, persona, stars)

    suspend fun setPinned(context: Context, persona: String, id: String, pinned: Boolean) =
        save(context, persona, flow(context, persona).first().map { if (it.id == id) it.copy(pinned = pinned) else it })

    /**
     * Mark/unmark a star as immortal. Returns whether the change took effect (false when the
     * star is not found).
     *
     * Two guards when marking:
     *  - **importance floor (8):** only important stars may become immortal.
     *  - **per-persona budget ([MAX_IMMORTAL]):** at the cap, no further star can be made
     *    immortal.
     *
     * Unmarking an existing star is always allowed.
     */
    suspend fun setImmortal(context: Context, persona: String, id: String, immortal: Boolean): Boolean {
        val stars = flow(context, persona).first()
        val star = stars.find { it.id == id } ?: return false
        if (immortal) {
            if (star.importance < 8) return false                  // earn it
            // A star that is already immortal passes even at the cap, so re-marking it succeeds.
            if (!star.immortal && stars.count { it.immortal } >= MAX_IMMORTAL) return false // fixed budget
        }
        save(context, persona, stars.map { if (it.id == id) it.copy(immortal = immortal) else it })
        return true
    }

    suspend fun delete(context: Context, persona: String, id: String) =
        save(context, persona, flow(context, persona).first().filterNot { it.id == id })

    /**
     * Bump [MemoryStar.lastRefreshedAt] on a star, giving it another decay period.
     * Pinned/immortal memories never decay, so refreshing them has no effect on retention.
     */
    suspend fun refresh(context: Context, persona: String, id: String) {
        val now = System.currentTimeMillis()
        save(context, persona, flow(context, persona).first().map { if (it.id == id) it.copy(lastRefreshedAt = now) else it })
    }

    /**
     * Every write replaces the persona's entire JSON list.
     */
    private suspend fun save(context: Context, persona: String, stars: List<MemoryStar>) {
        context.memoryDataStore.edit {
            it[keyStars(persona)] = ApiClient.json.encodeToString(ListSerializer(MemoryStar.serializer()), stars)
        }
    }
}
