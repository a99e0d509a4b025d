/*
 * Defines one immutable chat message record that carries text, voice, image, file and quote
 * payloads, plus token usage and image-generation status. Extra @JvmField properties expose some
 * values under other names. An extension copy overload maps retrying and imageError onto
 * pendingImage and imageFailReason, then forwards to the data-class copy.
 */
package app.chat.ui5

/**
 * The defaults describe a plain, already read text message with no timestamp, attachment, quote or
 * cost.
 */
data class ChatMessage(
    val id: Long,
    val role: MemberRole,
    val text: String,
    val time: String,
    val read: Boolean = true,
    val ts: Long = 0L,
    val animate: Boolean = false,
    val streaming: Boolean = false,
    val persisted: Boolean = false,
    val type: MessageType = MessageType.TEXT,
    val audioPath: String? = null,
    val durationMs: Long = 0,
    @JvmField val imagePath: String? = null,
    val pendingImage: Boolean = false,
    val filePath: String? = null,
    val fileName: String? = null,
    val fileMimeType: String? = null,
    val fileSize: Long = 0,
    val quoteMessageId: Long? = null,
    val quoteAuthor: String? = null,
    val quoteText: String? = null,
    val quoteType: MessageType? = null,
    val quoteFileName: String? = null,
    val quoteImagePath: String? = null,
    val quoteAudioPath: String? = null,
    val tokenCount: Long = 0,
    val tokenCost: Double = 0.0,
    val innerThought: String = "",
    val imagePrompt: String = "",
    val imagePurpose: String = "",
    val imageModel: String = "",
    val imageFailed: Boolean = false,
    val imageFailReason: String = "",
) {
    /** The values under the names the recovered Java code reads as fields. */
    @JvmField val messageId: Long = id
    /**
     * Each alias is set from its source property at construction, so in every instance it equals
     * that source value.
     */
    @JvmField val content: String = text
    @JvmField val voiceUrl: String? = audioPath
    /**
     * imageUrl holds the image prompt text, not a path; the picture file itself is imagePath.
     */
    @JvmField val imageUrl: String = imagePrompt
    @JvmField val imageCaption: String = imagePurpose
}

/**
 * The copy RegenerateImageCoroutine makes, under its names: retrying is [ChatMessage.pendingImage]
 * (a picture being drawn) and imageError is [ChatMessage.imageFailReason].
 */
fun ChatMessage.copy(
    type: MessageType = this.type,
    imagePath: String? = this.imagePath,
    retrying: Boolean = pendingImage,
    imageModel: String = this.imageModel,
    imageFailed: Boolean = this.imageFailed,
    imageError: String = imageFailReason,
): ChatMessage = copy(
    type = type, imagePath = imagePath, pendingImage = retrying, imageModel = imageModel,
    imageFailed = imageFailed, imageFailReason = imageError,
)
