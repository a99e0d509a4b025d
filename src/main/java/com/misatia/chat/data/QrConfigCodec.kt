/*
 * Turns an ApiConfig into QR-code JSON text and a black-on-white bitmap, and turns them back.
 * encode copies the config field by field into QrApiPayload and serializes it with qrJson.
 * decodeBitmap reads a Bitmap's pixels into text, which decode can then parse into an ApiConfig,
 * filling some blank fields with defaults. bitmap, decodeBitmap and decode wrap their work in
 * runCatching and return null on any exception.
 */
package com.misatia.chat.data

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 把 [ApiConfig] 编码成二维码载荷文本和图片，或从二维码图片/文本里还原。
 */
object QrConfigCodec {

    /** 生成边长 [size] 像素的二维码图：黑点白底，失败返回 null。 */
    fun bitmap(raw: String, size: Int = 640): Bitmap? = runCatching {
        // A MARGIN of 1 keeps the white border around the code narrow, so most of the size-by-size
        // image is code modules.
        val matrix = MultiFormatWriter().encode(
            raw,
            BarcodeFormat.QR_CODE,
            size,
            size,
            mapOf(EncodeHintType.MARGIN to 1)
        )
        // The buffer is row-major ARGB, so pixel (x, y) sits at y * size + x; with size 640, (3,
        // 2) lands at index 1283.
        val pixels = IntArray(size * size)
        for (x in 0 until size) for (y in 0 until size) {
            // bit=true 表示这一格是"黑点"→ 画成黑色；false 画成白色。
            pixels[y * size + x] = if (matrix[x, y]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        }
        // createBitmap rejects a zero width, and IntArray rejects a negative size, so such a size
        // ends in null.
        Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }.getOrNull()

    /**
     * 从一张图片里识别出二维码文本；识别失败返回 null。
     */
    fun decodeBitmap(bitmap: Bitmap): String? = runCatching {
        val intArray = IntArray(bitmap.width * bitmap.height)
        // A stride equal to the width packs the rows back to back, which is the layout
        // RGBLuminanceSource reads.
        bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, intArray)
        // MultiFormatReader tries several barcode formats, not only QR; when nothing is found it
        // throws, and the result becomes null.
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }.getOrNull()

    /** 解析二维码/JSON 文本里的 API 配置；不合法返回 null。 */
    fun decode(raw: String): ApiConfig? = runCatching {
        // trim drops whitespace around pasted text; malformed JSON throws here, so decode returns
        // null.
        val dto = qrJson.decodeFromString<QrApiPayload>(raw.trim())
        // Only provider, ttsBaseUrl, imageModels and imageRules get defaults when blank or empty;
        // the other fields are copied as given.
        ApiConfig(
            provider = dto.provider.ifBlank { "custom" },
            baseUrl = dto.baseUrl,
            model = dto.model,
            ttsBaseUrl = dto.ttsBaseUrl.ifBlank { "https://api.siliconflow.cn/v1" },
            ttsModel = dto.ttsModel,
            ttsVoice = dto.ttsVoice,
            imageModels = dto.imageModels.ifEmpty { ApiConfig.defaultImageModels() },
            imageRules = dto.imageRules.ifBlank {
                "\u751f\u6210\u975e\u542b\u4eba\u7269\u7684\u7167\u7247\u4e00\u5f8b\u7528 Kwai-Kolors/Kolors\uff08\u6392\u666f\u8272\u3001\u6709\u8def\u4eba\u4e4b\u7c7b\u7684\u4e5f\u7b97\u5728\u5185\uff09\n\u751f\u6210\u5e26\u4eba\u7269\uff08\u4ec5\u9650\u6709 AI \u672c\u4eba\u7684\u7167\u7247\uff09\u7528 Tongyi-MAI/Z-Image-Turbo"
            },
            imageRouterEnabled = dto.imageRouterEnabled,
            imageRouterModel = dto.imageRouterModel
        )
    }.getOrNull()

    /** 把当前 API 配置序列化成要放进二维码的 JSON 文本。 */
    fun encode(config: ApiConfig): String = qrJson.encodeToString(
        QrApiPayload(
            provider = config.provider,
            baseUrl = config.baseUrl,
            model = config.model,
            ttsBaseUrl = config.ttsBaseUrl,
            ttsModel = config.ttsModel,
            ttsVoice = config.ttsVoice,
            imageModels = config.imageModels,
            imageRules = config.imageRules,
            imageRouterEnabled = config.imageRouterEnabled,
            imageRouterModel = config.imageRouterModel
        )
    )

    /**
     * ignoreUnknownKeys lets payloads that carry extra keys still parse.
     */
    private val qrJson = Json {
        ignoreUnknownKeys = true
    }
}
