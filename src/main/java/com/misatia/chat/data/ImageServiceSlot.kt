package com.misatia.chat.data

/** 图像服务：一个图像模型及其 provider、地址与密钥。 */
data class ImageServiceSlot(
    val slot: ImageModelSlot,
    val provider: String,
    val baseUrl: String,
    val apiKey: String
)
