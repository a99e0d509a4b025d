/*
 * Stores one RelationshipProfile per persona as JSON in a preferences DataStore, and copies every
 * read and write into an in-memory map for quick synchronous lookups. Reads go through flow, which
 * decodes the stored string, seeds a profile from CompanionStore when nothing is stored, and
 * caches the result. Every update takes the same Mutex, reads the current profile, derives the
 * next one, sets the cache and then writes. snapshot returns null for a persona until some read or
 * write has touched it.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.misatia.chat.data.api.ApiClient
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val REL_KEY_PREFIX = "rel_"

private val Context.relationshipDataStore by preferencesDataStore(name = "misatia_relationship")

/**
 * 关系标量的 DataStore 持久化。与 companions 隔离：
 * 这里只存 RelationshipProfile JSON。
 *
 * 设计原则：
 *  - 读写走 DataStore（关系变化低频），快速读走进程内缓存（对话每轮读提示注入要快）
 *  - 关系状态本身不抛异常：读不到一律回默认值
 */
object RelationshipStore {

    private val snapshots = ConcurrentHashMap<String, RelationshipProfile>()

    private val updateLock = Mutex()

    private fun key(persona: String) = stringPreferencesKey(REL_KEY_PREFIX + persona)

    // Seeds from CompanionStore's in-memory snapshot, so if that snapshot has nothing for the
    // persona the result is the plain default.
    private fun bootstrapFromCompanion(context: Context, persona: String): RelationshipProfile {
        val companion = CompanionStore.snapshot(persona) ?: return RelationshipProfile(persona)
        // With neither a first-link time nor any chats there is no history to carry over.
        if (companion.firstLinkAt <= 0L && companion.chatCount <= 0L) return RelationshipProfile(persona)
        val firstTs = if (companion.firstLinkAt > 0L) companion.firstLinkAt else System.currentTimeMillis()
        // Example: chatCount 5 gives extraRounds 4 and intimacy 16, chatCount 0 or 1 gives 12, and
        // chatCount 90 gives 101, which is clamped to 100.
        val extraRounds = (companion.chatCount - 1).coerceAtLeast(0)
        val heuristicAffinity = (12 + extraRounds).toInt().coerceIn(0, 100)
        return RelationshipProfile(
            persona = persona,
            intimacy = heuristicAffinity,
            milestones = mutableListOf(
                RelationshipMilestone(
                    id = "first_link",
                    title = "第一次见面",
                    text = "你们说上了第一句话",
                    at = firstTs
                )
            ),
            createdAt = firstTs,
            updatedAt = firstTs
        )
    }

    fun flow(context: Context, persona: String): Flow<RelationshipProfile> =
        context.relationshipDataStore.data.map { prefs ->
            val raw = prefs[key(persona)].orEmpty()
            // The seeded profile is not written back, so it is rebuilt on each emission until an
            // update saves a profile.
            val parsed = if (raw.isBlank()) {
                // 懒迁移：没有存档时按 companion 老数据折算出 affinity 和 first_link 里程碑
                bootstrapFromCompanion(context, persona)
            } else {
                // Undecodable JSON falls back to a default profile instead of throwing.
                runCatching { ApiClient.json.decodeFromString(RelationshipProfile.serializer(), raw) }
                    .getOrElse { RelationshipProfile(persona) }
            }
            snapshots[persona] = parsed
            parsed
        }

    suspend fun get(context: Context, persona: String): RelationshipProfile =
        flow(context, persona).first()

    /** 应用一次互动事件并持久化 */
    suspend fun recordEvent(context: Context, persona: String, event: InteractionEvent) = updateLock.withLock {
        // Reads the stored value rather than the cache, inside the lock, so two concurrent updates
        // cannot start from the same profile and lose one change.
        val current = get(context, persona)
        val emotion = PersonaStore.emotion(context, persona)
        val next = RelationshipRules.applyInteraction(current, event, emotion)
        // The cache is set before the write finishes, so snapshot already returns the new profile.
        snapshots[persona] = next
        save(context, persona, next)
    }

    /** 应用一次越界事件 */
    suspend fun recordOffense(context: Context, persona: String, level: OffenseDetector.Level) {
        // NONE returns before taking the lock, so nothing is written.
        if (level == OffenseDetector.Level.NONE) return
        updateLock.withLock {
            val current = get(context, persona)
            val emotion = PersonaStore.emotion(context, persona)
            val next = RelationshipRules.applyOffense(current, level, emotion)
            snapshots[persona] = next
            save(context, persona, next)
        }
    }

    /** 全量覆盖 */
    suspend fun replaceAll(context: Context, persona: String, profile: RelationshipProfile) = updateLock.withLock {
        // Stored as given, with no rule applied and updatedAt left unchanged.
        snapshots[persona] = profile
        save(context, persona, profile)
    }

    /** 设置关系类型 */
    suspend fun setType(context: Context, persona: String, type: String) = updateLock.withLock {
        val current = get(context, persona)
        // Any string is accepted, and RelationshipType.label shows unknown values with the lover
        // label.
        val next = current.copy(type = type, updatedAt = System.currentTimeMillis())
        snapshots[persona] = next
        save(context, persona, next)
    }

    private suspend fun save(context: Context, persona: String, profile: RelationshipProfile) {
        context.relationshipDataStore.edit { prefs ->
            prefs[key(persona)] = ApiClient.json.encodeToString(RelationshipProfile.serializer(), profile)
        }
    }

    /** 线程安全地读取进程内缓存 */
    fun snapshot(persona: String): RelationshipProfile? = snapshots[persona]
}
