package com.misatia.chat.data

import kotlinx.serialization.Serializable

/** 图像生成模型条目。 */
@Serializable
data class ImageModelSlot(
    val id: String = "",
    val label: String = "",
    val model: String = ""
)
