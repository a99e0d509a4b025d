/*
 * Splits model output into the visible body and an inner-thought passage marked by a bracketed or
 * colon-ended label. splitThought finds that label, ends the thought at the earliest body label,
 * blank line or line break, and joins the text before and after it as body. clean then rewrites
 * the thought to first person and caps its length. visibleReply returns an empty string while a
 * label is still half-written; otherwise it passes the body on to PhotoContext.cleanVisibleReply.
 */
package com.misatia.chat.data

/** 内心 OS：拆分正文与内心独白，独白改为第一人称、最多 120 字。 */
object InnerThoughtSanitizer {

    private val THOUGHT_HEAD = Regex(
        """\s*(?:[\[【]\s*(?:内心OS|内心独白|内心|思维分析|思考|想法)[\]】]\s*[：:]?|(?:内心OS|内心独白|思维分析|思考|内心)\s*[：:])\s*"""
    )

    private val BODY_LABEL = Regex(
        """\s*(?:[\[【]\s*(?:正文|内容|回复)\s*[\]】]\s*[：:]?|(?:正文|内容|回复)\s*[：:])"""
    )

    private val BODY_LINE = Regex("""\n\s*\S""")

    private val BLANK_LINE = Regex("""\n\s*\n\s*\S""")

    /** 以残缺的内心 OS 开头（如 [内心OS）开始、且还没有完整标签时为 true */
    private fun isIncompleteThoughtHead(s: String): Boolean {
        val t = s.trimStart()
        val partials = listOf(
            "[内", "【内", "[思", "【思", "[想", "【想", "[思维", "【思维", "[想法", "【想法",
            "[内心OS", "【内心OS", "内心：", "内心OS：", "内心OS:", "思考：", "思维分析："
        )
        // True only when the text starts with a partial prefix and no full label matches anywhere.
        // For example, "[内心" with no closing bracket yet matches the prefix "[内".
        if (partials.any { t.startsWith(it, ignoreCase = true) } && THOUGHT_HEAD.containsMatchIn(s).not()) {
            return true
        }
        return false
    }

    private fun stripLeadingBodyLabel(s: String): String {
        val t = Regex(
            """^\s*(?:[\[【]\s*(?:正文|内容|回复)\s*[\]】]\s*[：:]?|(?:正文|内容|回复)\s*[：:])"""
        ).replaceFirst(s, "")
        return t.trim()
    }

    fun clean(raw: String): String {
        var out = raw.trim()
        // The longer "害羞" and "看" prefixes must be checked before the bare 她/他 case. For example,
        // "看她笑" becomes "我看笑".
        if (out.startsWith("她害羞")) out = "我害羞" + out.removePrefix("她害羞")
        else if (out.startsWith("他害羞")) out = "我害羞" + out.removePrefix("他害羞")
        else if (out.startsWith("看她")) out = "我看" + out.removePrefix("看她")
        else if (out.startsWith("看他")) out = "我看" + out.removePrefix("看他")
        else if (out.startsWith("她") || out.startsWith("他")) out = "我" + out.substring(1)
        // The cap counts UTF-16 chars.
        if (out.length > 120) out = out.take(120)
        return out
    }

    fun splitThought(raw: String): ThoughtParts {
        if (raw.isBlank()) return ThoughtParts("", "")
        // With no thought label, the whole text is body, with a leading body label removed.
        val head = THOUGHT_HEAD.find(raw) ?: return ThoughtParts(stripLeadingBodyLabel(raw.trim()), "")
        val thoughtStart = head.range.last + 1
        val bodyMarker = BODY_LABEL.find(raw, thoughtStart)
        val blank = BLANK_LINE.find(raw, thoughtStart)
        val line = BODY_LINE.find(raw, thoughtStart)
        // BODY_LINE matches any line break followed by text, so the thought never spans two lines.
        // If none of the three markers is found, the thought runs to the end.
        val cutIdx = listOfNotNull(bodyMarker?.range?.first, blank?.range?.first, line?.range?.first)
            .minOrNull()
            ?: raw.length
        val thoughtText = raw.substring(thoughtStart, cutIdx).trim()
        val before = raw.substring(0, head.range.first).trimEnd()
        // The trim drops the joining newline when nothing precedes the label.
        val bodyText = stripLeadingBodyLabel((before + "\n" + raw.substring(cutIdx).trimStart()).trim())
        return ThoughtParts(bodyText, clean(thoughtText))
    }

    /** 用户可见正文：先剥离内心 OS 段落；开头标签尚不完整时返回空串。 */
    fun visibleReply(raw: String): String {
        if (raw.isBlank()) return ""
        if (isIncompleteThoughtHead(raw)) return ""
        val (body) = splitThought(raw)
        return PhotoContext.cleanVisibleReply(body)
    }
}
