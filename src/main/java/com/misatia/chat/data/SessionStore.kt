/*
 * Persists each persona's chat sessions and message histories in one Preferences DataStore,
 * encoding both as JSON lists through ApiClient.json. The mutating calls read the current session
 * list with first(), change it and write the whole list back. recordsFlow reads a history and
 * drops any record that also appears in another built-in persona's default history.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.misatia.chat.data.api.ApiClient
import com.misatia.chat.data.models.ChatRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer

const val DEFAULT_SESSION_ID = "default"

private val Context.sessionDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "misatia_sessions"
)

/**
 * 会话列表 + 每会话消息记录。
 * 会话元信息（id/名称/时间）走 DataStore Preferences（一个 JSON 列表），
 * 消息各自存 `history_{persona}_{sessionId}`（默认会话为 `history_{persona}`）。
 */
object SessionStore {

    private const val SESSION_KEY_PREFIX = "conversations_"
    // Cap applied by saveRecords, which keeps only the newest records: saving 250 leaves the last
    // 200.
    private const val MAX_RECORDS = 200

    /** 内置分身 ID。 */
    private val BUILTIN_PERSONAS = listOf("yunshu", "eva")

    private fun defaultSessionInfo() = ChatSessionInfo("default", "默认会话", 0L, 0L)

    // The default session keeps the unsuffixed key. For persona yunshu it is history_yunshu, and
    // session s_1a2b gives history_yunshu_s_1a2b.
    private fun messageKey(persona: String, sessionId: String) =
        stringPreferencesKey(
            if (sessionId == "default") "history_$persona"
            else "history_${persona}_$sessionId"
        )

    private fun sessionsKey(persona: String) =
        stringPreferencesKey("$SESSION_KEY_PREFIX$persona")

    // ── Session list ─────────────────────────────────────────────────────────

    fun sessionListFlow(context: Context, persona: String): Flow<List<ChatSessionInfo>> =
        context.sessionDataStore.data.map { prefs ->
            val raw = prefs[sessionsKey(persona)] ?: ""
            // A missing, blank, unparsable or empty stored list falls back to a one-item list
            // holding the default session, so callers never receive an empty list.
            if (raw.isBlank()) listOf(defaultSessionInfo())
            else runCatching { ApiClient.json.decodeFromString(ListSerializer(ChatSessionInfo.serializer()), raw) }
                .getOrDefault(listOf(defaultSessionInfo()))
                .ifEmpty { listOf(defaultSessionInfo()) }
        }

    private suspend fun saveSessionList(context: Context, persona: String, sessions: List<ChatSessionInfo>) {
        val raw = ApiClient.json.encodeToString(ListSerializer(ChatSessionInfo.serializer()), sessions)
        context.sessionDataStore.edit { it[sessionsKey(persona)] = raw }
    }

    suspend fun createSession(context: Context, persona: String, title: String = ""): ChatSessionInfo {
        val sessions = sessionListFlow(context, persona).first()
        val now = System.currentTimeMillis()
        // The id is the current time in hexadecimal, so 1000 ms gives s_3e8. A blank title is
        // named by position, giving 会话 3 when two sessions already exist.
        val info = ChatSessionInfo(
            id = "s_${now.toString(16)}",
            name = title.ifBlank { "会话 ${sessions.size + 1}" },
            createdAt = now,
            updatedAt = now,
        )
        // Because the read list falls back to the default session, the first created session is
        // saved together with that default entry.
        saveSessionList(context, persona, sessions + info)
        return info
    }

    suspend fun deleteSession(context: Context, persona: String, sessionId: String) {
        if (sessionId == "default") return // 默认会话不可删
        val sessions = sessionListFlow(context, persona).first()
        val remaining = sessions.filter { it.id != sessionId }
        saveSessionList(context, persona, remaining)
        // Removes the session's message history in a second edit, after the list has been saved.
        context.sessionDataStore.edit { it.remove(messageKey(persona, sessionId)) }
    }

    suspend fun renameSession(context: Context, persona: String, sessionId: String, title: String) {
        if (title.isBlank()) return
        val sessions = sessionListFlow(context, persona).first()
        // Only the matching session gets the trimmed title and a fresh updatedAt. An unknown id
        // writes the list back unchanged.
        val updated = sessions.map { if (it.id == sessionId) it.copy(name = title.trim(), updatedAt = System.currentTimeMillis()) else it }
        saveSessionList(context, persona, updated)
    }

    suspend fun replaceSessionList(context: Context, persona: String, sessions: List<ChatSessionInfo>) {
        // An empty list is replaced by the default session, matching what sessionListFlow returns
        // anyway.
        saveSessionList(context, persona, sessions.ifEmpty { listOf(defaultSessionInfo()) })
    }

    // ── Records ───────────────────────────────────────────────────────────────

    fun recordsFlow(context: Context, persona: String, sessionId: String = "default"): Flow<List<ChatRecord>> =
        context.sessionDataStore.data.map { prefs ->
            val records = decode(prefs[messageKey(persona, sessionId)])
            // For yunshu the baseline is eva's default history. For a persona that is not built
            // in, both built-in default histories are used.
            val alien = BUILTIN_PERSONAS.filter { it != persona }
                .flatMap { ap -> decode(prefs[messageKey(ap, "default")]) }
                .toSet()
            filterAlienRecords(records, alien)
        }

    // 去掉也出现在其他内置分身默认会话里的记录。
    internal fun filterAlienRecords(records: List<ChatRecord>, baseline: Set<ChatRecord>): List<ChatRecord> =
        records.filterNot { it in baseline }

    suspend fun clear(context: Context, persona: String) {
        // 删除默认会话、其余各会话的消息以及会话列表
        val sessions = sessionListFlow(context, persona).first()
        context.sessionDataStore.edit {
            it.remove(messageKey(persona, "default"))
            sessions.filter { s -> s.id != "default" }.forEach { s -> it.remove(messageKey(persona, s.id)) }
            it.remove(sessionsKey(persona))
        }
    }

    private fun decode(raw: String?): List<ChatRecord> {
        // Null, blank or unparsable JSON all yield an empty list instead of an error.
        if (raw.isNullOrBlank()) return emptyList()
        return try {
            ApiClient.json.decodeFromString(ListSerializer(ChatRecord.serializer()), raw)
        } catch (e: Exception) {
            emptyList()
        }
    }

    // 对内置分身及已知分身（去空、去重）的默认会话重新过滤并回写。
    suspend fun pruneKnown(context: Context, knownPersonas: List<String>) {
        val personas = (BUILTIN_PERSONAS + knownPersonas).filter { it.isNotBlank() }.distinct()
        personas.forEach { p ->
            val cleaned = recordsFlow(context, p).first()
            // Writing the filtered records back also applies the MAX_RECORDS cap to each default
            // history.
            saveRecords(context, p, cleaned)
        }
    }

    suspend fun saveRecords(context: Context, persona: String, records: List<ChatRecord>, sessionId: String = "default") {
        val capped = records.takeLast(MAX_RECORDS)
        val raw = ApiClient.json.encodeToString(ListSerializer(ChatRecord.serializer()), capped)
        context.sessionDataStore.edit { it[messageKey(persona, sessionId)] = raw }
    }
}
