/*
 * Defines the stored relationship type strings and maps each one to its Chinese display label.
 */
package com.misatia.chat.data

/**
 * 关系类型标签。
 */
object RelationshipType {
    const val LOVER = "lover"
    const val FRIEND = "friend"
    const val FAMILY = "family"
    const val AMBIGUOUS = "ambiguous"

    val ALL = listOf(LOVER, FRIEND, FAMILY, AMBIGUOUS)

    /**
     * Unrecognized types fall back to the lover label.
     */
    fun label(type: String): String = when (type) {
        LOVER -> "恋人"
        FRIEND -> "朋友"
        FAMILY -> "家人"
        AMBIGUOUS -> "暧昧"
        else -> "恋人"
    }
}
