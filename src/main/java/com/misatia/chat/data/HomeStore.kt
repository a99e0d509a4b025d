package com.misatia.chat.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.homeDataStore: DataStore<Preferences> by preferencesDataStore(name = "misatia_home")

/**
 * The home list's per-agent flags (HomePrefs): pinned, marked unread and the unread count, stored
 * under "pinned_<id>", "unread_<id>" and "unread_count_<id>".
 */
object HomeStore {
    private const val PINNED = "pinned_"
    private const val UNREAD = "unread_"
    private const val UNREAD_COUNT = "unread_count_"

    /** Every agent id with stored flags, mapped to its HomePrefs; an agent without any is absent. */
    fun prefsFlow(context: Context): Flow<Map<String, HomePrefs>> =
        context.homeDataStore.data.map { prefs ->
            val out = LinkedHashMap<String, HomePrefs>()
            for ((key, value) in prefs.asMap()) {
                val name = key.name
                when {
                    name.startsWith(UNREAD_COUNT) -> name.removePrefix(UNREAD_COUNT).let { id ->
                        out[id] = (out[id] ?: HomePrefs()).copy(unreadCount = value as Int)
                    }
                    name.startsWith(UNREAD) -> name.removePrefix(UNREAD).let { id ->
                        out[id] = (out[id] ?: HomePrefs()).copy(unread = value as Boolean)
                    }
                    name.startsWith(PINNED) -> name.removePrefix(PINNED).let { id ->
                        out[id] = (out[id] ?: HomePrefs()).copy(pinned = value as Boolean)
                    }
                }
            }
            out
        }

    suspend fun setPinned(context: Context, id: String, pinned: Boolean) {
        context.homeDataStore.edit { it[booleanPreferencesKey(PINNED + id)] = pinned }
    }

    suspend fun setUnread(context: Context, id: String, unread: Boolean) {
        context.homeDataStore.edit { it[booleanPreferencesKey(UNREAD + id)] = unread }
    }

    suspend fun setUnreadCount(context: Context, id: String, count: Int) {
        context.homeDataStore.edit { it[intPreferencesKey(UNREAD_COUNT + id)] = count }
    }

    /**
     * Gives each agent that has no unread count yet one: the agent's messages after the user's
     * last one in its chat (messages that came while the user was away, such as a letter).
     */
    suspend fun backfillUnread(context: Context, agents: List<AddedAgent>) {
        val stored = context.homeDataStore.data.first()
        for (agent in agents) {
            if (stored.contains(intPreferencesKey(UNREAD_COUNT + agent.id))) continue
            val count = SessionStore.recordsFlow(context, agent.id).first().takeLastWhile { it.role != "user" }.size
            if (count > 0) setUnreadCount(context, agent.id, count)
        }
    }
}
