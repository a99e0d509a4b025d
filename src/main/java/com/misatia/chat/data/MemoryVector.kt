/*
 * Rates how relevant a text is to a query. Each string becomes a map of counts of adjacent letter
 * or digit pairs, and cosine compares the two maps; score turns that into a whole percentage.
 */
package com.misatia.chat.data

/**
 * Lightweight relevance scoring by character-bigram cosine similarity.
 */
object MemoryVector {

    private fun vector(s: String): Map<String, Double> {
        // Spaces and punctuation are dropped before pairing, so "a b" yields the pair "ab" across
        // the word gap.
        val chars = s.filter { it.isLetterOrDigit() }.lowercase()
        if (chars.length < 2) return emptyMap()
        val bigrams = (0..chars.length - 2).map { chars.substring(it, it + 2) }
        val counts = bigrams.groupingBy { it }.eachCount()
        val norm = kotlin.math.sqrt(bigrams.size.toDouble())
        return counts.mapValues { it.value / norm }
    }

    fun cosine(query: String, text: String): Double {
        val a = vector(query)
        val b = vector(text)
        if (a.isEmpty() || b.isEmpty()) return 0.0
        var dot = 0.0
        for ((k, v) in a) dot += v * (b[k] ?: 0.0)
        var na = 0.0
        for (v in a.values) na += v * v
        na = kotlin.math.sqrt(na)
        var nb = 0.0
        for (v in b.values) nb += v * v
        nb = kotlin.math.sqrt(nb)
        // All weights are non-negative, so the clamp only trims rounding above 1.
        return if (na <= 0.0 || nb <= 0.0) 0.0 else (dot / (na * nb)).coerceIn(0.0, 1.0)
    }

    /** Relevance in [0, 100] against [query]. */
    fun score(query: String, text: String): Int = (cosine(query, text) * 100).toInt()
}
