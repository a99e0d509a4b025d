package com.misatia.chat.data

/**
 * 记忆星的整理：识别互相矛盾的两条事实，并把同一事实的多条近似表述压成一条。
 */
object MemoryCompactor {
    // Negation words, longest first so "不再" is removed before "不".
    private val NEGATIONS = listOf("不再", "不太", "不会", "不是", "没有", "不", "没", "别", "无", "非")

    // Opposite pairs: one side in each text with the rest alike counts as a contradiction.
    private val OPPOSITES = listOf(
        "喜欢" to "讨厌", "喜欢" to "不喜欢", "爱吃" to "不吃", "爱" to "恨",
        "单身" to "恋爱", "单身" to "结婚", "养了" to "没养", "住在" to "搬离",
    )

    private fun negations(text: String): Int {
        var rest = text
        var count = 0
        for (word in NEGATIONS) {
            count += rest.split(word).size - 1
            rest = rest.replace(word, "")
        }
        return count
    }

    private fun stripNegations(text: String): String =
        NEGATIONS.fold(text.replace(" ", "")) { acc, word -> acc.replace(word, "") }

    /**
     * Two texts conflict when they say nearly the same thing but one negates it ("喜欢猫" / "不喜欢猫"),
     * or when they differ only by an opposite pair ("喜欢香菜" / "讨厌香菜").
     */
    fun isConflict(a: String, b: String): Boolean {
        val x = a.replace(" ", "")
        val y = b.replace(" ", "")
        if (x.isBlank() || y.isBlank() || x == y) return false
        val sameCore = stripNegations(x).let { core -> core.isNotBlank() && (core == stripNegations(y) || MemoryVector.score(core, stripNegations(y)) >= 80) }
        if (sameCore && negations(x) % 2 != negations(y) % 2) return true
        for ((p, q) in OPPOSITES) {
            if (x.contains(p) && y.contains(q) && x.replace(p, "") == y.replace(q, "")) return true
            if (x.contains(q) && y.contains(p) && x.replace(q, "") == y.replace(p, "")) return true
        }
        return false
    }

    /**
     * Folds near-duplicate stars (score 70 and up, not conflicting) into the earlier one in list
     * order: the newer wording and the higher importance win, occurrences add up, and pinned,
     * immortal and core survive the fold. Conflict links to a folded id are moved to the star that
     * absorbed it.
     */
    fun compress(stars: List<MemoryStar>): List<MemoryStar> {
        val kept = mutableListOf<MemoryStar>()
        val mergedInto = mutableMapOf<String, String>()
        for (star in stars) {
            val index = kept.indexOfFirst {
                MemoryVector.score(it.text, star.text) >= 70 && !isConflict(it.text, star.text)
            }
            if (index < 0) {
                kept += star
                continue
            }
            val base = kept[index]
            val newer = if (star.lastRefreshedAt >= base.lastRefreshedAt) star else base
            kept[index] = base.copy(
                text = newer.text,
                category = if (base.category == "other") star.category else base.category,
                importance = maxOf(base.importance, star.importance),
                createdAt = listOf(base.createdAt, star.createdAt).filter { it > 0 }.minOrNull() ?: 0L,
                lastRefreshedAt = maxOf(base.lastRefreshedAt, star.lastRefreshedAt),
                pinned = base.pinned || star.pinned,
                immortal = base.immortal || star.immortal,
                layer = if (base.layer == "core" || star.layer == "core") "core" else base.layer,
                source = if (base.source == star.source) base.source else "mixed",
                occurrences = base.occurrences + star.occurrences,
                conflictWith = (base.conflictWith + star.conflictWith).distinct(),
            )
            mergedInto[star.id] = base.id
        }
        if (mergedInto.isEmpty()) return kept
        return kept.map { s ->
            s.copy(conflictWith = s.conflictWith.map { mergedInto[it] ?: it }.filter { it != s.id }.distinct())
        }
    }
}
