package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding a payload that lacks any key still succeeds. Internal,
 * so [QrConfigCodec] in the next file can use it.
 */
@Serializable
internal data class QrApiPayload(
    val v: Int = 1,
    val provider: String = "",
    val baseUrl: String = "",
    val model: String = "",
    val ttsBaseUrl: String = "",
    val ttsModel: String = "",
    val ttsVoice: String = "",
    val imageModels: List<ImageModelSlot> = ApiConfig.defaultImageModels(),
    val imageRules: String = "\u751f\u6210\u975e\u542b\u4eba\u7269\u7684\u7167\u7247\u4e00\u5f8b\u7528 Kwai-Kolors/Kolors\uff08\u6392\u666f\u8272\u3001\u6709\u8def\u4eba\u4e4b\u7c7b\u7684\u4e5f\u7b97\u5728\u5185\uff09\n\u751f\u6210\u5e26\u4eba\u7269\uff08\u4ec5\u9650\u6709 AI \u672c\u4eba\u7684\u7167\u7247\uff09\u7528 Tongyi-MAI/Z-Image-Turbo",
    val imageRouterEnabled: Boolean = true,
    val imageRouterModel: String = ""
)
