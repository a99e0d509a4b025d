/*
 * Holds one chat message as a flat record: role and content are required, and every other field
 * (timing, audio, image, file, quoted message, token usage and image-generation details) defaults
 * to an empty string, zero, false or "text".
 */
package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

/**
 * Only role and content lack defaults, so kotlinx.serialization can decode a record whose JSON
 * holds just those two keys and fill in the rest from the defaults.
 */
@Serializable
data class ChatRecord(
    val role: String,
    val content: String,
    val time: String = "",
    val ts: Long = 0L,
    val type: String = "text",
    val audioPath: String = "",
    val durationMs: Long = 0L,
    val imagePath: String = "",
    val filePath: String = "",
    val fileName: String = "",
    val fileMimeType: String = "",
    val fileSize: Long = 0L,
    val quoteMessageId: Long = 0L,
    val quoteAuthor: String = "",
    val quoteText: String = "",
    val quoteType: String = "",
    val quoteFileName: String = "",
    val quoteImagePath: String = "",
    val quoteAudioPath: String = "",
    val tokenCount: Long = 0L,
    val tokenCost: Double = 0.0,
    val innerThought: String = "",
    val imagePrompt: String = "",
    val imagePurpose: String = "",
    val imageModel: String = "",
    val imageFailed: Boolean = false,
    val imageFailReason: String = ""
)
