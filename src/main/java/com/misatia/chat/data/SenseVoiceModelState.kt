package com.misatia.chat.data

/** SenseVoiceSmall 模型的状态。 */
data class SenseVoiceModelState(
    val status: SenseVoiceModelStatus = SenseVoiceModelStatus.NOT_INSTALLED,
    val progress: Float = 0f,
    /** 错误描述，无则为 null。 */
    val error: String? = null,
    val sizeBytes: Long = 0L,
)
