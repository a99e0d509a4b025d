package com.misatia.chat.data

import android.content.Context

/**
 * System prompt part for sending photos: only when an image service is configured, the model may
 * end a reply with the `[生图:…]` marker that [PhotoContext] extracts (and strips from the text).
 */
suspend fun LocalEngine.imageGenSnippet(context: Context): String {
    val available = runCatching { ImageEngine.hasImageService(context) }.getOrDefault(false)
    if (!available) return ""
    return "\n\n【发照片】用户想看照片，或你想主动分享眼前的画面时，可以在回复最后另起一行写「[生图:画面描述]」（一句话写清人物或景物、场景和光线），系统会据此生成照片发给用户；不要在正文里提到这个标记。"
}
