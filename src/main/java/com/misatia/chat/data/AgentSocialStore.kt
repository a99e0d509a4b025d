/*
 * Records how each pair of agent names relates, as a meeting count and an affinity score, in a
 * dedicated Preferences DataStore. The whole list is stored as one JSON string. learn and record
 * each read the current list once through flow().first(), update the entry for the pair or append
 * a new one, and save the full list back. ranked and pick read the same list to order candidates
 * by that relationship. Pairs are identified through pairKey, so the order of the two names never
 * matters.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer

/**
 * Social state DataStore, kept apart from the life-state store ([AgentStateStore]).
 */
private val Context.socialDataStore by preferencesDataStore(name = "misatia_agent_social")

/**
 * AI 之间的关系记录：每对名字记同场次数和好感度（0..100），
 * 以 JSON 存在 DataStore 里，最多保留 200 条。
 */
object AgentSocialStore {
    private val key = stringPreferencesKey("links")

    // take(200) keeps the first 200 entries in list order, and the whole list is rewritten on
    // every save.
    private suspend fun save(context: Context, links: List<SocialLink>) {
        context.socialDataStore.edit { prefs ->
            prefs[key] = ApiClient.json.encodeToString(
                ListSerializer(SocialLink.serializer()),
                links.take(200)
            )
        }
    }

    // A missing or blank value reads as no links. Undecodable JSON also yields an empty list
    // instead of an exception.
    fun flow(context: Context): Flow<List<SocialLink>> = context.socialDataStore.data.map { prefs ->
        if (prefs[key].orEmpty().isBlank()) return@map emptyList()
        runCatching {
            ApiClient.json.decodeFromString(ListSerializer(SocialLink.serializer()), prefs[key].orEmpty())
        }.getOrDefault(emptyList())
    }

    /**
     * 直接给两个名字的关系画一笔。
     * friendly 为 true 加 5 好感，否则扣 8（限制在 0..100）；没记过的新建，好感 5 或 0。
     */
    suspend fun learn(context: Context, a: String, b: String, friendly: Boolean) {
        // Blank names, or a name paired with itself, return without writing anything.
        if (a.isBlank() || b.isBlank() || a == b) return
        val pair = pairKey(a, b)
        val now = System.currentTimeMillis()
        val old = flow(context).first()
        val existing = old.find { pairKey(it.a, it.b) == pair }
        // Affinity is clamped to 0..100. For example, 98 with a friendly meeting gives 103, stored
        // as 100; 3 with an unfriendly one gives -5, stored as 0. A new record takes its trimmed,
        // ordered names from the pair key.
        val record = if (existing != null)
            existing.copy(
                count = existing.count + 1,
                affinity = (existing.affinity + if (friendly) 5 else -8).coerceIn(0, 100),
                updatedAt = now
            )
        else
            SocialLink(
                a = pair.substringBefore("::"),
                b = pair.substringAfter("::"),
                count = 1,
                affinity = (if (friendly) 5 else 0),
                updatedAt = now
            )
        // A matching entry is replaced in place, keeping list order. A new pair is appended at the
        // end.
        val updated = if (existing != null)
            old.map { if (pairKey(it.a, it.b) == pair) record else it }
        else
            old + record
        save(context, updated)
    }

    // 与顺序无关的配对键："小::大"
    internal fun pairKey(a: String, b: String): String {
        val na = a.trim()
        val nb = b.trim()
        // Comparison is lexicographic, so pairKey("bob", "alice") and pairKey("alice", "bob") both
        // give "alice::bob".
        return if (na < nb) "$na::$nb" else "$nb::$na"
    }

    /** 从名册里选关系最好的一个（没有候选时返回 null）。 */
    suspend fun pick(context: Context, candidates: List<String>, exclude: String): String? =
        ranked(context, candidates, exclude).firstOrNull()

    /**
     * 把候选人（去掉空白名和 exclude 本人）按与 exclude 的关系排好：
     * 好感高的在前，好感相同时同场次数多的在前，从没碰过的算 0。
     */
    suspend fun ranked(context: Context, candidates: List<String>, exclude: String): List<String> {
        val pool = candidates.filterNot { it.isBlank() || it == exclude }
        // With no candidates left, the store is never read.
        if (pool.isEmpty()) return emptyList()
        val links = flow(context).first()
        return pool.map { name ->
            val link = links.find { (it.a == exclude && it.b == name) || (it.a == name && it.b == exclude) }
            val score = link?.affinity ?: 0     // 0 = 陌生
            val bonus = (link?.count ?: 0) * 2  // 碰过的多也算"熟"
            // The score is affinity*100 + count*2. Affinity 40 with 3 meetings scores 4006, but
            // affinity 39 with 60 meetings scores 4020. Count can therefore outrank affinity, and
            // sortedByDescending keeps candidate order on ties.
            name to (score * 100 + bonus)
        }
            .sortedByDescending { it.second }
            .map { it.first }
    }

    /**
     * 记一次两人同场：已有记录则次数 +1、好感 +3（上限 100）；
     * 没记过的新建一条，次数 1、好感 5。
     */
    suspend fun record(context: Context, first: String, last: String) {
        if (first.isBlank() || last.isBlank() || first == last) return
        val a = pairKey(first, last)
        val now = System.currentTimeMillis()
        val old = flow(context).first()
        // Each meeting adds 3 affinity, capped at 100. No lower clamp is needed because this path
        // only increases affinity. A new pair starts at count 1 and affinity 5.
        val updated = if (old.any { pairKey(it.a, it.b) == a })
            old.map {
                if (pairKey(it.a, it.b) == a)
                    it.copy(count = it.count + 1, affinity = (it.affinity + 3).coerceAtMost(100), updatedAt = now)
                else it
            }
        else old + SocialLink(a.substringBefore("::"), a.substringAfter("::"), 1, 5, now)
        save(context, updated)
    }

    suspend fun replaceAll(context: Context, links: List<SocialLink>) {
        // The given entries are stored as they are, without merging duplicates by pair key.
        save(context, links.take(200))
    }
}
