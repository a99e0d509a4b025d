package com.misatia.chat.data

/** A parsed repeat rule: a unit plus its details and the matched text. */
internal data class RepeatSpec(
    val unit: String,
    val interval: Int = 1,
    val weekdays: List<Int> = emptyList(),
    val monthDay: Int = 0,
    val lunarFlag: Boolean = false,
    val preEventOffset: Int = 0,
    val matched: String,
)
