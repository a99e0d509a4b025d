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
        val raw = prefs(context).getString("journal_$persona", "") ?: ""
        if (raw.isBlank()) return emptyList()
        // A parse failure yields an empty list, so the next add or delete overwrites the
        // unreadable data.
        return runCatching {
            json.decodeFromString(ListSerializer(JournalEntry.serializer()), raw)
        }.getOrDefault(emptyList())
    }

    fun saveAll(context: Context, persona: String, list: List<JournalEntry>) {
        prefs(context).edit().putString(
            "journal_$persona",
            json.encodeToString(ListSerializer(JournalEntry.serializer()), list),
        ).apply()
    }

    fun add(context: Context, persona: String, entry: JournalEntry) {
        saveAll(context, persona, entries(context, persona) + entry)
    }

    /**
     * Removes every entry with that id; an unknown id rewrites the list unchanged.
     */
    fun delete(context: Context, persona: String, id: String) {
        saveAll(context, persona, entries(context, persona).filterNot { it.id == id })
    }

    val SECTIONS = listOf("日常", "重要事件", "重要的人", "心情", "灵感", "约定")
}
