package com.misatia.chat.data

/**
 * 记忆星的分类：提炼时模型给出的分类名在这里归一，展示和提示词里用中文标签。
 */
object MemoryCategory {
    private val LABELS = linkedMapOf(
        "person" to "人物",
        "event" to "事件",
        "hobby" to "爱好",
        "promise" to "约定",
        "insight" to "认知",
        "other" to "其他",
    )

    // Chinese names and a few common English variants the model may answer with.
    private val ALIASES = mapOf(
        "人物" to "person", "身份" to "person", "关系" to "person", "people" to "person",
        "事件" to "event", "重要事件" to "event",
        "爱好" to "hobby", "兴趣" to "hobby", "偏好" to "hobby", "喜好" to "hobby", "preference" to "hobby", "interest" to "hobby",
        "约定" to "promise", "承诺" to "promise", "计划" to "promise", "plan" to "promise", "commitment" to "promise",
        "认知" to "insight", "洞察" to "insight", "规律" to "insight",
        "其他" to "other",
    )

    /** Maps a raw category onto one of the known keys; anything unknown becomes "other". */
    fun normalize(raw: String): String {
        val key = raw.trim().lowercase()
        if (key in LABELS) return key
        return ALIASES[key] ?: "other"
    }

    /** Chinese label of a category; unknown categories read as 其他. */
    fun label(category: String): String = LABELS[normalize(category)] ?: "其他"
}
