/*
 * Holds a set of suggested persona fields as one serializable value, and maps the snake_case JSON
 * keys onto camelCase Kotlin properties.
 */
package com.misatia.chat.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks a key gives an empty string, an empty
 * list or zero for relationshipLevel instead of failing.
 */
@Serializable
internal data class PersonaSuggestions(
    val nicknames: List<String> = emptyList(),
    val relationship: String = "",
    @SerialName("relationship_level") val relationshipLevel: Int = 0,
    val background: String = "",
    @SerialName("emotional_baseline") val emotionalBaseline: String = "",
    val appearance: String = "",
    @SerialName("expression_style") val expressionStyle: String = "",
    val catchphrases: List<String> = emptyList(),
    @SerialName("forbidden_words") val forbiddenWords: List<String> = emptyList(),
    @SerialName("behavior_rules") val behaviorRules: String = "",
    @SerialName("persona_anchor") val personaAnchor: String = "",
    @SerialName("identity_profiles") val identityProfiles: List<String> = emptyList()
)
