package com.misatia.chat.data

import android.content.Context
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object JournalStore {
    private const val PREFS_NAME = "misatia_journal"
    private val json = Json {
        // Lets entries stored with fields this class lacks still decode, rather than losing the
        // whole list.
        ignoreUnknownKeys = true
    }

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Maps a category onto its journal section. */
    fun sectionOf(category: String): String = when (category) {
        "person" -> "重要的人"
        "promise" -> "约定"
        "event" -> "重要事件"
        else -> "日常"
    }

    /** Stored entries, oldest first; empty when nothing is stored or it can't be parsed. */
    fun entries(context: Context, persona: String): List<JournalEntry> {
        // A parse failure yields an empty list here; add and delete leave the unreadable data
        // untouched.
        return storedOrNull(context, persona).orEmpty()
    }

    /** The stored entries, or null when the stored JSON can't be parsed. */
    private fun storedOrNull(context: Context, persona: String): List<JournalEntry>? {
        val raw = prefs(context).getString("journal_$persona", "") ?: ""
        if (raw.isBlank()) return emptyList()
        return runCatching {
            json.decodeFromString(ListSerializer(JournalEntry.serializer()), raw)
        }.getOrNull()
    }

    fun saveAll(context: Context, persona: String, list: List<JournalEntry>) {
        prefs(context).edit().putString(
            "journal_$persona",
            json.encodeToString(ListSerializer(JournalEntry.serializer()), list),
        ).apply()
    }

    fun add(context: Context, persona: String, entry: JournalEntry) {
        val current = storedOrNull(context, persona) ?: return
        saveAll(context, persona, current + entry)
    }

    /**
     * Removes every entry with that id; an unknown id rewrites the list unchanged.
     */
    fun delete(context: Context, persona: String, id: String) {
        val current = storedOrNull(context, persona) ?: return
        saveAll(context, persona, current.filterNot { it.id == id })
    }

    val SECTIONS = listOf("日常", "重要事件", "重要的人", "心情", "灵感", "约定")
}
