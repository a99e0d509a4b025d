/*
 * Checks and tidies reply text. Every check first passes the input through clean, which strips
 * byte-order marks, turns replacement characters into spaces, drops spaces or tabs next to line
 * breaks and collapses blank lines. The object holds no state. Its checks cover emptiness,
 * garbling, truncation and repetition, and salvage keeps the longest readable run of garbled text.
 */
package com.misatia.chat.data

object ReplyQuality {

    fun clean(raw: String): String {
    	
        var s = raw
        s = s.replace("\uFEFF", "")
        s = s.replace('\uFFFD', ' ')
        // Example: "a  \n\n  b" becomes "a\nb", so paragraphs end up separated by one newline.
        s = s.replace(Regex("[ \\t]+\\n"), "\n").replace(Regex("\\n[ \\t]+"), "\n").replace(Regex("\\n{2,}"), "\n")
        return s.trim()
    }

    fun fallback(): String = "嗯嗯，我在呢，你继续说～"

    fun isEffectivelyEmpty(raw: String): Boolean {
    	
        val s = clean(raw)
        if (s.isBlank()) return true
        // A reply of only whitespace and listed punctuation, such as "～～！", counts as empty.
        val withoutWhitespacePunct = s.replace(Regex("[\\s，。！？,.!?~～…·、;；：:\"\"''（）()【】\\[\\]—\\-]"), "")
        return withoutWhitespacePunct.isEmpty()
    }

    fun isGarbled(raw: String): Boolean {
    	
        val s = clean(raw)
        // Replacement character or typical UTF-8-decoded-as-Latin-1 sequences
        if (raw.contains('\uFFFD')) return true
        if (s.contains("\u00C3") || s.contains("\u00E2\u20AC") || s.contains("\u00EF\u00BF\u00BD")) return true
        val len = s.length
        if (len == 0) return false
        // Text is garbled if it has neither CJK ideographs nor printable ASCII, or if over 30% are
        // control characters: 4 of 10 gives 0.4.
        var cjkChars = 0
        for (i in s.indices) if (s[i] in '\u4E00'..'\u9FFF') cjkChars++
        var asciiPrintable = 0
        for (i in s.indices) if (s[i] in ' '..'\u007E') asciiPrintable++
        var controlChars = 0
        for (i in s.indices) if (s[i].code < 32) controlChars++
        if (cjkChars + asciiPrintable == 0 || controlChars.toFloat() / len > 0.30f) return true
        return false
    }

    fun salvage(raw: String): String? {
    	
        val s = clean(raw)
        if (!isGarbled(s)) return s
        // Runs must have three or more readable characters; the longest, trimmed, wins, and
        // anything under two characters gives null.
        val runs = Regex("[\\u4e00-\\u9fffA-Za-z0-9，。！？、,.!?~～:：;；\"\"''（）()\\s]{3,}").findAll(s).map { it.value }.toList()
        val best = runs.maxByOrNull { run ->
        	run.length
        }?.trim()
        if (best == null || best.length < 2) return null
        return best
    }

    fun looksTruncated(text: String): Boolean {
    	
        val s = clean(text)
        if (s.isEmpty()) return false
        val backtickCount = s.count { it == '`' }
        // An odd backtick count means an unclosed code span.
        if (backtickCount % 2 == 1) return true
        // A trailing comma, colon, semicolon or ellipsis marks truncation only at 20 or more
        // characters.
        if (s.length >= 20 && (s.last() in "，、：,;:；" || s.endsWith("...") || s.endsWith("……"))) return true
        return false
    }

    fun isDuplicate(last: String?, current: String): Boolean {
    	
        if (last.isNullOrBlank()) return false
        val lastKey = normalized(last)
        val currentKey = normalized(current)
        // "Hi!" and "hi" both normalize to "hi" and match; an empty key never matches.
        return lastKey.isNotEmpty() && lastKey == currentKey
    }

    fun normalized(text: String): String =
        clean(text).lowercase().replace(Regex("[\\s，。！？,.!?~～…·、;；：:\"\"''（）()【】\\[\\]—\\-]"), "")

}
