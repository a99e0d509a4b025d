package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The agent's LIFE state, persisted per buddy so it survives app restarts.
 *
 * The UI/ViewModel observes [flow] and never sees a raw DataStore value.
 *
 * Per-buddy JSON under one string key, decoded with the shared [ApiClient.json].
 */
private val Context.agentStateDataStore by preferencesDataStore(name = "misatia_agent_state")

object AgentStateStore {

    // One key per buddy, so writes for one buddy leave the others untouched.
    private fun key(buddyId: String) = stringPreferencesKey("activity_$buddyId")

    private suspend fun save(context: Context, buddyId: String, state: AgentActivityState) {
        context.agentStateDataStore.edit {
            it[key(buddyId)] = ApiClient.json.encodeToString(AgentActivityState.serializer(), state)
        }
    }

    /** One-shot read for the background worker (off the main dispatcher). */
    suspend fun activity(context: Context, buddyId: String): AgentActivityState? = withContext(Dispatchers.IO) {
        // Read or decode failures return null, the same as a buddy with nothing stored.
        runCatching {
            val raw = context.agentStateDataStore.data.first()[key(buddyId)]
            if (raw == null) null
            else ApiClient.json.decodeFromString(AgentActivityState.serializer(), raw)
        }.getOrNull()
    }

    /** Reactive life state for the ViewModel — always emits, falling back to a fresh state. */
    fun flow(context: Context, buddyId: String): Flow<AgentActivityState> =
        context.agentStateDataStore.data.map { prefs ->
            val raw = prefs[key(buddyId)] ?: ""
            // A missing key maps to an empty string and lands here. Decode failures also fall back
            // to a fresh state, so bad JSON never reaches observers.
            if (raw.isBlank()) {
                AgentActivityState()
            } else runCatching {
                ApiClient.json.decodeFromString(AgentActivityState.serializer(), raw)
            }.getOrDefault(AgentActivityState())
        }

    /** One-shot life-state read for on-demand callers. */
    suspend fun lifeState(context: Context, buddyId: String): AgentActivityState =
        flow(context, buddyId).first()

    suspend fun saveActivity(context: Context, buddyId: String, activity: AgentActivityState) {
        // A missing or unreadable stored value yields a fresh AgentActivityState here, so every
        // field except the two reply fields takes its default.
        val current = flow(context, buddyId).first()
        // Persist only the reply fields; keep the rest of the live state.
        save(context, buddyId, current.copy(
            lastReply = activity.lastReply,
            askedAt = activity.askedAt,
            updatedAt = System.currentTimeMillis(),
        ))
    }

    /** Persist a full activity snapshot. */
    suspend fun saveLifeState(context: Context, buddyId: String, activity: AgentActivityState) {
        // Replaces the whole stored snapshot, unlike saveActivity, which keeps the current fields.
        save(context, buddyId, activity)
    }
}
