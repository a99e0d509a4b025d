/*
 * Keeps a capped token-usage history as one JSON string in a preferences DataStore and prices each
 * entry. Callers log usage either from text, with token counts estimated from character length, or
 * from exact counts. Both paths append the entry inside a single edit and trim to the newest
 * entries, while readers observe the decoded list through a flow.
 */
package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer

object TokenUsageStore {
    /**
     * Once the list would grow past this count, the oldest entries are dropped.
     */
    private const val MAX_ENTRIES = 5000
    private const val KEY_ENTRIES = "entries"
    private val key = stringPreferencesKey(KEY_ENTRIES)

    fun flow(context: Context): Flow<List<TokenUsageEntry>> = context.tokenDataStore.data.map { prefs ->
        decodeEntries(prefs[key].orEmpty())
    }

    suspend fun record(context: Context, provider: String, model: String, input: String, output: String, feature: String = "chat"): TokenUsageEntry {
        // The text parameters are shadowed by estimated counts, so cost is computed from tokens,
        // not characters.
        val input = estimateTokens(input.length); val output = estimateTokens(output.length)
        val cost = estimateCost(provider, model, input, output)
        val now = System.currentTimeMillis()
        val entry = TokenUsageEntry(now, now, provider, model, input, output, cost, feature)
        // Decoding, appending and encoding within one edit keep the read-modify-write together, so
        // overlapping records do not lose entries.
        context.tokenDataStore.edit { prefs ->
            val updated = (decodeEntries(prefs[key].orEmpty()) + entry).takeLast(MAX_ENTRIES)
            prefs[key] = ApiClient.json.encodeToString(ListSerializer(TokenUsageEntry.serializer()), updated)
        }
        return entry
    }

    suspend fun recordActual(context: Context, provider: String, model: String, input: Long, output: Long, feature: String = "chat"): TokenUsageEntry {
        val cost = estimateCost(provider, model, input, output)
        val now = System.currentTimeMillis()
        val entry = TokenUsageEntry(now, now, provider, model, input, output, cost, feature)
        context.tokenDataStore.edit { prefs ->
            val updated = (decodeEntries(prefs[key].orEmpty()) + entry).takeLast(MAX_ENTRIES)
            prefs[key] = ApiClient.json.encodeToString(ListSerializer(TokenUsageEntry.serializer()), updated)
        }
        return entry
    }

    /**
     * Blank or unparseable storage yields an empty list, so the next record starts a new history.
     */
    private fun decodeEntries(raw: String): List<TokenUsageEntry> =
        if (raw.isBlank()) emptyList() else runCatching {
            ApiClient.json.decodeFromString(ListSerializer(TokenUsageEntry.serializer()), raw)
        }.getOrDefault(emptyList())
    /**
     * Counts two characters per token, rounded down, with a minimum of 1: 7 characters give 3, and
     * 0 give 1.
     */
    fun estimateTokens(characters: Int): Long = (characters / 2).coerceAtLeast(1).toLong()
    fun estimateCost(provider: String, model: String, input: Long, output: Long): Double {
        // Only the model is lowercased. Branches are tried in order, so the gpt-4o-mini rate wins
        // over the general gpt match.
        val m = model.lowercase()
        // Prices per million tokens: input to output
        val (i, o) = when {
            "claude" in "$provider $m" -> 3.00 to 15.00
            "gpt-4o-mini" in "$provider $m" -> 0.15 to 0.60
            "gpt" in "$provider $m" -> 2.50 to 10.00
            "gemini" in "$provider $m" -> 0.10 to 0.40
            "siliconflow" in "$provider $m" || "qwen" in "$provider $m" -> 0.20 to 0.50
            "deepseek" in "$provider $m" -> 0.27 to 1.10
            else -> 0.30 to 0.80
        }
        // Example: 1,000,000 input and 200,000 output tokens on gpt-4o-mini cost 0.15 + 0.12 =
        // 0.27.
        return input / 1_000_000.0 * i + output / 1_000_000.0 * o
    }
}
