/*
 * Turns short texts into unit-length embedding vectors by posting them to an embeddings endpoint,
 * then uses cosine similarity between those vectors to reorder memory candidates or to score a
 * pair of texts. embed is the only path to a vector. It trims and truncates the text, checks an
 * in-process map and then a SharedPreferences store, and only then resolves credentials and calls
 * the network. Any new vector is written back to both caches. rerank and score both go through
 * embed, so a text seen before costs no further request.
 */
package com.misatia.chat.data

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt

/** Vector retrieval over an OpenAI-compatible embeddings API, with memory and disk caches. */
object MemoryEmbeddingEngine {

    /**
     * ignoreUnknownKeys lets a response parse even when the server sends fields beyond data and
     * error.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val http = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()

    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /**
     * Keyed by the cleaned text and holding normalized vectors; a concurrent map because rerank
     * embeds candidates in parallel coroutines.
     */
    private val memoryCache = ConcurrentHashMap<String, FloatArray>()

    @Serializable
    data class EmbeddingRequest(
        val model: String,
        val input: String,
    )

    @Serializable
    data class EmbeddingItem(
        val embedding: List<Double> = emptyList(),
    )

    @Serializable
    data class EmbeddingResponse(
        val data: List<EmbeddingItem> = emptyList(),
        val error: String? = null,
    )

    /**
     * Used when a resolved model name is blank; fallback chat configs always use it.
     */
    private const val DEFAULT_EMBED_MODEL = "BAAI/bge-m3"

    suspend fun available(context: Context): Boolean = resolveConfig(context) != null

    suspend fun embed(context: Context, text: String): FloatArray? {
        // Texts that differ only after the 240th character share one cached vector.
        val cleanText = text.trim().take(240)
        if (cleanText.isBlank()) return null
        // Both cache lookups come before resolveConfig, so cached texts still embed when no
        // service is configured.
        memoryCache[cleanText]?.let { return it }
        diskCache(context, cleanText)?.let {
            memoryCache[cleanText] = it
            return it
        }

        val config = resolveConfig(context) ?: return null
        val model = config.model.ifBlank { DEFAULT_EMBED_MODEL }
        val body = json.encodeToString(EmbeddingRequest.serializer(), EmbeddingRequest(model, cleanText))
        val endpoint = ApiEndpointPolicy.requireEndpoint(config.baseUrl, config.provider) + "/embeddings"
        val request = Request.Builder()
            .url(endpoint)
            .header("Authorization", "Bearer ${config.apiKey}")
            .post(body.toRequestBody(jsonType))
            .build()

        // A non-2xx status, a non-blank error field, an empty data list or any thrown exception
        // (timeout, malformed JSON) yields null. Null returns before caching, so a failed text is
        // retried on the next call.
        val vector = withContext(Dispatchers.IO) {
            runCatching {
                http.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@use null
                    val bodyText = response.body?.string().orEmpty()
                    val parsed = json.decodeFromString<EmbeddingResponse>(bodyText)
                    if (!parsed.error.isNullOrBlank()) return@use null
                    parsed.data.firstOrNull()?.embedding
                        ?.takeIf { it.isNotEmpty() }
                        ?.map { it.toFloat() }
                        ?.toFloatArray()
                }
            }.getOrNull()
        }?.let(::normalize) ?: return null

        memoryCache[cleanText] = vector
        diskCache(context, cleanText, vector)
        return vector
    }

    suspend fun rerank(
        context: Context,
        query: String,
        candidates: List<MemoryStar>,
    ): List<MemoryStar> {
        // With zero or one candidate there is nothing to reorder.
        if (candidates.size <= 1 || query.isBlank()) return candidates
        val queryVector = embed(context, query) ?: return candidates
        val scored = runCatching {
            coroutineScope {
                candidates.map { star ->
                    async {
                        val starVector = embed(context, star.text)
                        // Score is cosine times 100, truncated: 0.834 becomes 83 and -0.2 becomes
                        // -20. A candidate with no vector gets -1.
                        star to if (starVector != null) (cosine(queryVector, starVector) * 100).toInt() else -1
                    }
                }.map { it.await() }
            }
        }.getOrDefault(candidates.map { it to -1 })
        // If no candidate scored zero or above, the original order is kept; candidates with
        // negative similarity count as unscored here.
        if (scored.none { it.second >= 0 }) return candidates
        // Ties on score fall back to MemoryStore.brightness at the current time, higher first.
        return scored
            .sortedWith(compareByDescending<Pair<MemoryStar, Int>> { it.second }
                .thenByDescending { MemoryStore.brightness(it.first, System.currentTimeMillis()) })
            .map { it.first }
    }

    suspend fun score(context: Context, first: String, second: String): Int? {
        val a = embed(context, first) ?: return null
        val b = embed(context, second) ?: return null
        // Clamped to 0..1 before scaling, so opposite vectors score 0. Null when either embedding
        // is missing or is all zeros.
        return cosineOrNull(a, b)?.let { (it.coerceIn(0f, 1f) * 100).toInt() }
    }

    private const val CACHE_PREFS = "misatia_embedding_cache"
    private const val MAX_CACHE_ENTRIES = 500

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE)

    /**
     * Vectors are stored as comma-joined floats under the decimal hashCode of the cleaned text. A
     * missing entry, or one with no parseable numbers, returns null.
     */
    private fun diskCache(context: Context, key: String): FloatArray? {
        val encoded = prefs(context).getString(key.hashCode().toString(), "") ?: return null
        val vector = encoded.split(',').mapNotNull { it.toFloatOrNull() }
        return vector.takeIf { it.isNotEmpty() }?.toFloatArray()
    }

    /**
     * commit writes synchronously, on whatever dispatcher embed's caller is using.
     */
    private fun diskCache(context: Context, key: String, vector: FloatArray) {
        prefs(context).edit()
            .putString(key.hashCode().toString(), vector.joinToString(","))
            .commit()
    }

    /**
     * Example: [3,4] has a sum of squares of 25 and a norm of 5, giving [0.6,0.8]. An all-zero
     * vector is returned unchanged.
     */
    private fun normalize(v: FloatArray): FloatArray {
        var sum = 0f
        for (value in v) sum += value * value
        if (sum <= 0f) return v
        val norm = sqrt(sum)
        return FloatArray(v.size) { i -> v[i] / norm }
    }

    private suspend fun resolveConfig(context: Context): ApiConfig? {
        // Prefer an auxiliary embedding service; otherwise fall back to the main chat configs.
        val auxiliary = runCatching { SettingsStore.auxiliaryServices(context.applicationContext) }.getOrDefault(emptyList())
        // The first auxiliary entry that has a key and a base URL, plus either the purpose
        // "embedding" or a model name containing "embed" or "bge" (any case), wins.
        val memory = auxiliary.firstOrNull { it.apiKey.isNotBlank() && it.baseUrl.isNotBlank() && (it.purpose == "embedding" || it.model.contains("embed", true) || it.model.contains("bge", true)) }
        if (memory != null) {
            val model = memory.model.ifBlank { DEFAULT_EMBED_MODEL }
            return ApiConfig(memory.provider, memory.baseUrl, memory.apiKey, model)
        }

        // Tried in the order siliconflow, openai, custom. The chosen config's chat model is
        // replaced by the default embedding model.
        val fallback = listOf(
            SettingsStore.readApiConfig(context, "siliconflow"),
            SettingsStore.readApiConfig(context, "openai"),
            SettingsStore.readApiConfig(context, "custom"),
        ).firstOrNull { it.apiKey.isNotBlank() && it.baseUrl.isNotBlank() } ?: return null

        return fallback.copy(model = DEFAULT_EMBED_MODEL)
    }

    private fun cosine(a: FloatArray, b: FloatArray): Float = cosineOrNull(a, b) ?: 0f

    /**
     * Loops over a's length and pads a shorter b with zeros, ignoring any extra entries in b. For
     * a=[1,0] and b=[1], dot is 1 and both norms are 1, so the result is 1.
     */
    private fun cosineOrNull(a: FloatArray, b: FloatArray): Float? {
        if (a.isEmpty() || b.isEmpty()) return null
        var dot = 0f
        var normA = 0f
        var normB = 0f
        for (i in a.indices) {
            val value = if (i < b.size) b[i] else 0f
            dot += a[i] * value
            normA += a[i] * a[i]
            normB += value * value
        }
        if (normA <= 0f || normB <= 0f) return null
        return (dot / sqrt(normA * normB)).coerceIn(-1f, 1f)
    }
}
