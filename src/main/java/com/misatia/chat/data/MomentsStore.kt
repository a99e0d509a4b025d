package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Declared once at top level, since DataStore allows only one active instance per file.
 */
private val Context.momentsDataStore by preferencesDataStore(name = "misatia_moments")

object MomentsStore {
    // The whole post list is stored as one JSON string under this key.
    private val json = stringPreferencesKey("moments_json")

    // A missing or undecodable value emits an empty list instead of failing.
    fun flow(context: Context): Flow<List<MomentPost>> =
        context.momentsDataStore.data.map { prefs ->
            prefs[json]
                ?.let { runCatching { Json.decodeFromString<List<MomentPost>>(it) }.getOrDefault(emptyList()) }
                ?: emptyList()
        }

    // A stored value that fails to decode reaches mutate as an empty list, and the result then
    // replaces it.
    suspend fun updateSync(
        context: Context,
        mutate: (List<MomentPost>) -> List<MomentPost>,
    ) {
        val raw = context.momentsDataStore.data.first()[json]
        val posts = raw
            ?.let { runCatching { Json.decodeFromString<List<MomentPost>>(it) }.getOrDefault(emptyList()) }
            ?: emptyList()
        val updated = mutate(posts)
        context.momentsDataStore.edit { it[json] = Json.encodeToString(updated) }
    }

    // This overwrites everything stored, without reading it first.
    suspend fun seed(context: Context, posts: List<MomentPost>) {
        context.momentsDataStore.edit {
            it[json] = Json.encodeToString(posts)
        }
    }
}
