/*
 * Holds one chat persona's settings as an immutable, kotlinx-serializable record. The companion
 * exposes static serializers for its string-list fields. Every property has a default, so decoding
 * an object that lacks a key fills that key from the default rather than failing.
 */
package com.misatia.chat.data.models

import com.misatia.chat.data.EmotionProfile
import com.misatia.chat.data.EmotionProfiles
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class Persona(
    val id: String = "",
    val name: String = "",
    val version: String = "1.0.0",
    val greeting: String = "",
    val description: String = "",
    @SerialName("system_prompt")
    val systemPrompt: String = "",
    val provider: String = "deepseek",
    val model: String = "deepseek-chat",
    val temperature: Double = 0.8,
    val emotion: EmotionProfile = EmotionProfiles.BALANCED,
    @SerialName("emotion_configured")
    val emotionConfigured: Boolean = false,
    val nicknames: List<String> = emptyList(),
    val relationship: String = "",
    @SerialName("relationship_level")
    val relationshipLevel: Int = 0,
    val background: String = "",
    @SerialName("emotional_baseline")
    val emotionalBaseline: String = "",
    val appearance: String = "",
    @SerialName("expression_style")
    val expressionStyle: String = "",
    val catchphrases: List<String> = emptyList(),
    @SerialName("forbidden_words")
    val forbiddenWords: List<String> = emptyList(),
    @SerialName("behavior_rules")
    val behaviorRules: String = "",
    @SerialName("persona_anchor")
    val personaAnchor: String = "",
    @SerialName("identity_profiles")
    val identityProfiles: List<String> = emptyList(),
    val birthday: String = "",
    val mbti: String = "",
    val nickname: String = "",
    val title: String = "",
    val tags: List<String> = emptyList(),
    val topics: List<String> = emptyList(),
    val farewell: String = "",
) {
    /** The serializers of its list fields, as app/icons/LazyProvider hands them out. */
    companion object {
        @JvmStatic
        fun nicknamesSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
        /**
         * Returns the same kind of serializer as nicknamesSerializer, so the four methods differ
         * only by name.
         */
        @JvmStatic
        fun catchphrasesSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
        @JvmStatic
        fun forbiddenWordsSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
        /**
         * Like the three above, it encodes any List<String> and does not depend on the field it is
         * named for.
         */
        @JvmStatic
        fun identityProfilesSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
