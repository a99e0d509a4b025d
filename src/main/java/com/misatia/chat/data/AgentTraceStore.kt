/*
 * Keeps a bounded log of agent trace events as one JSON string in a Preferences DataStore. Readers
 * get the decoded list through a flow. Writers either replace the whole list or append one event
 * inside an edit transaction. Both write paths keep only the newest MAX events.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer

private val Context.agentTraceDataStore: DataStore<Preferences> by preferencesDataStore(name = "misatia_agent_trace")

object AgentTraceStore {
    private val key = stringPreferencesKey("events")

    fun flow(context: Context): Flow<List<AgentTraceEvent>> =
        context.agentTraceDataStore.data.map { prefs -> events(prefs) }

    // A missing, blank or undecodable value reads as an empty list, so after corruption the next
    // record stores only its new event.
    private fun events(prefs: Preferences): List<AgentTraceEvent> =
        prefs[key].orEmpty()
            .takeIf { it.isNotBlank() }
            ?.let { runCatching { ApiClient.json.decodeFromString(ListSerializer(AgentTraceEvent.serializer()), it) }.getOrDefault(emptyList()) }
            ?: emptyList()

    suspend fun replaceAll(context: Context, events: List<AgentTraceEvent>) {
        // takeLast keeps the newest entries by list order, so 520 events store the last 500.
        val bounded = events.takeLast(MAX)
        context.agentTraceDataStore.edit { prefs ->
            prefs[key] = ApiClient.json.encodeToString(ListSerializer(AgentTraceEvent.serializer()), bounded)
        }
    }

    suspend fun record(
        context: Context,
        persona: String,
        scenario: String,
        action: String,
        text: String = "",
        reason: String = "",
        parsed: Boolean = true,
        promptTokens: Long = 0,
        completionTokens: Long = 0,
        steps: List<AgentTraceStep> = emptyList()
    ) {
        // The text, reason and steps are trimmed so each stored entry stays small, and parsed is
        // saved as success.
        val next = AgentTraceEvent(
            ts = System.currentTimeMillis(),
            persona = persona,
            scenario = scenario,
            action = action,
            text = text.take(200),
            reason = reason.take(160),
            success = parsed,
            promptTokens = promptTokens,
            completionTokens = completionTokens,
            steps = steps.takeLast(12)
        )
        // Reading the current list from prefs inside the edit, not from the flow, makes read and
        // append one transaction.
        context.agentTraceDataStore.edit { prefs ->
            prefs[key] = ApiClient.json.encodeToString(ListSerializer(AgentTraceEvent.serializer()), (events(prefs) + next).takeLast(MAX))
        }
    }

    suspend fun clear(context: Context) {
        // After removal, flow emits an empty list.
        context.agentTraceDataStore.edit { it.remove(key) }
    }

    private const val MAX = 500
}
