/*
 * Stores the added agents as one JSON list under a single key in a preferences DataStore and
 * exposes that list as a Flow. A blank or undecodable stored value reads as DefaultAgents, and
 * decoded lists are deduplicated. replaceAll and remove write through save, which cleans names and
 * deduplicates before encoding. add instead reads, checks and appends inside one edit block, so
 * its duplicate check and its write use the same stored value.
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer

private val Context.agentDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "misatia_agents",
)

val DefaultAgents = listOf(
    AddedAgent("liqinghan", "李清菡"),
)

/** Keeps the first agent for each trimmed, lowercased id and cleaned, lowercased name. */
fun dedupeAgents(agents: List<AddedAgent>): List<AddedAgent> {
    val ids = LinkedHashSet<String>()
    val names = LinkedHashSet<String>()
    return agents.filter { agent ->
        val id = agent.id.trim().lowercase()
        val name = AgentName.clean(agent.name).lowercase()
        // When the id is already taken, `&&` skips the name check, so that name is not recorded.
        // For [(a,X),(b,X),(b,Y)], (a,X) is kept. (b,X) records b, then fails on X. (b,Y) then
        // fails on b.
        ids.add(id) && names.add(name)
    }
}

object AgentStore {
    private val KEY_ADDED = stringPreferencesKey("added")

    fun flow(context: Context): Flow<List<AddedAgent>> =
        context.agentDataStore.data.map { prefs ->
            val raw = prefs[KEY_ADDED].orEmpty()
            if (raw.isBlank()) DefaultAgents
            else try {
                decodeAgents(raw)
            } catch (e: Exception) {
                DefaultAgents
            }
        }

    suspend fun replaceAll(context: Context, agents: List<AddedAgent>) {
        save(
            context,
            agents.map { it.copy(name = AgentName.clean(it.name)) },
        )
    }

    /** Returns true when the agent was stored; an agent whose id or name is already present is skipped. */
    suspend fun add(context: Context, raw: AddedAgent): Boolean {
        val clean = raw.copy(name = AgentName.clean(raw.name))
        var added = false
        context.agentDataStore.edit { prefs ->
            val current = decodeAgents(prefs[KEY_ADDED].orEmpty())
            val id = clean.id.trim().lowercase()
            val name = clean.name.lowercase()
            if (current.any { it.id.trim().lowercase() == id }) return@edit
            if (current.any { it.name.lowercase() == name }) return@edit
            prefs[KEY_ADDED] =
                ApiClient.json.encodeToString(
                    ListSerializer(AddedAgent.serializer()),
                    current + clean,
                )
            // Reached only when neither early return fired, so a skipped duplicate leaves the
            // result false.
            added = true
        }
        return added
    }

    suspend fun remove(context: Context, id: String) {
        // Ids are matched exactly here, with no trimming or lowercasing. Removing the last agent
        // saves "[]", which is not blank, so flow then emits an empty list instead of the
        // defaults.
        val current = flow(context).first().filter { it.id != id }
        save(context, current)
    }

    private suspend fun save(context: Context, agents: List<AddedAgent>) {
        val safe = dedupeAgents(agents.map { it.copy(name = AgentName.clean(it.name)) })
        context.agentDataStore.edit { prefs ->
            prefs[KEY_ADDED] =
                ApiClient.json.encodeToString(
                    ListSerializer(AddedAgent.serializer()),
                    safe,
                )
        }
    }

    private fun decodeAgents(raw: String): List<AddedAgent> =
        if (raw.isBlank()) DefaultAgents
        else runCatching {
            dedupeAgents(
                ApiClient.json.decodeFromString(
                    ListSerializer(AddedAgent.serializer()),
                    raw,
                ),
            )
        }.getOrDefault(DefaultAgents)
}
