/*
 * Holds one text split into its body and its thought parts.
 */
package com.misatia.chat.data

data class ThoughtParts(
    val body: String,
    val thought: String,
)
