/*
 * Classifies chat text by plain substring matching against fixed phrase lists: whether a user asks
 * for or presses for a photo, whether a reply promises or discusses one, and whether the image
 * should be a selfie or scenery. Image markers are pulled out of replies, with the description
 * returned and the marker removed from the visible text. buildPrompt turns the conversation into
 * an image prompt with a selfie or people-free scenery prefix. photoStillPending applies the
 * request checks to recent chat records. The object keeps no mutable state.
 */
package com.misatia.chat.data

import com.misatia.chat.data.models.ChatRecord

object PhotoContext {
    /**
     * Opens with [ or 【 and closes with ] or 】, and the two brackets need not match; the captured
     * description cannot contain a closing bracket or a newline.
     */
    private val IMAGE_MARKER_REGEX = Regex("[\\[【]生图:([^\\]】\\n]+)[\\]】]")

    private val REQUEST_HINTS = listOf(
        "照片", "图片", "给我看看", "看看你拍", "看看你", "发我", "发一张", "看看", "拍的照片",
        "长什么样", "自拍", "发给我", "给我发过来", "发过来", "我看一下", "给我看一下",
        "发我看看", "照片呢", "图呢", "发个照片", "发张照片", "发呀",
        "还没发", "怎么还不", "快发", "赶紧发", "发我呀", "快给我", "你倒是发",
        "发没发", "还没有发", "没发", "发不",
    )
    private val URGING_HINTS = listOf("发呀", "还没发", "怎么还不", "快发", "赶紧发", "发我呀", "快给我", "你倒是发", "发没发", "还没有发", "没发", "发不", "照片呢", "图呢")
    private val TOPIC_HINTS = listOf(
        "照片", "图片", "相册", "找张", "选", "这张", "挑", "翻", "发你", "发给你",
        "信号", "拍", "云", "自拍", "拍了一张", "随手拍", "刚才拍的",
    )
    private val PROMISE_HINTS = listOf(
        "发你", "发一张", "发照片", "发图", "发过去", "发给你", "甩一张", "发过来", "发了", "重发", "发张",
        "这就发", "这就发你", "马上发", "发出去", "发到", "发给你了", "给你看", "给你看看", "给你看一下",
        "给你瞧瞧", "拍了一张", "拍到的", "这张拍得", "找到一张", "找到了", "刚拍的", "刚才拍的",
        "信号卡", "信号不好", "翻相册", "挑来挑去", "这张", "你看", "看一下",
    )
    private val NEGATIVE_HINTS = listOf(
        "不能", "不行", "没法", "没办法", "发不了", "不方便", "没有", "不发了", "以后再",
        "不给你", "无法", "暂时不能", "不让",
    )
    private val SELFIE_HINTS = listOf("自拍", "你长什么样", "你的脸", "素颜", "发型", "看看你本人", "看看你的照片")
    private val SCENERY_HINTS = listOf("云", "天空", "风景", "街景", "晚霞", "夕阳", "日落", "日出", "月亮", "狗", "猫", "花", "雪", "海", "山", "湖", "夜景", "树", "美食", "饭", "菜")
    private val THIRD_PERSON_HINTS = listOf("朋友帮我拍", "别人帮我拍", "别人拍的", "帮我拍的", "让朋友拍", "他拍", "她拍", "被人拍", "路人拍的", "别人给拍的")
    private val PROMPT_LEAK_PREFIXES = listOf("【生图", "[生图", "生图", "生图：", "生图:", "生图，", "生图 ", "提示词：", "画面描述：", "图片描述：", "生成描述：", "图像描述：", "prompt:", "image prompt:", "prompt：")

    /**
     * Every marker is removed from the visible text, but only the first marker's description is
     * returned, or null if there is none. Example: "hi [生图:cat] ok" gives ("hi  ok", "cat"); trim
     * only strips the ends, so the inner double space stays.
     */
    fun extractFirstImageMarker(text: String): Pair<String, String?> {
        val match = IMAGE_MARKER_REGEX.find(text, 0)
        val visibleContent = IMAGE_MARKER_REGEX.replace(text, "").trim()
        val description = match?.groupValues?.get(1)?.trim()
        return Pair(visibleContent, description)
    }

    fun isPhotoRequest(text: String): Boolean {
        if (text.isBlank()) return false
        if (REQUEST_HINTS.any(text::contains)) return true
        return false
    }

    fun isUrgingPhoto(text: String): Boolean {
        if (text.isBlank()) return false
        return URGING_HINTS.any(text::contains)
    }

    fun isPhotoTopic(text: String): Boolean {
        if (text.isBlank()) return false
        return TOPIC_HINTS.any(text::contains)
    }

    fun promisesPhoto(reply: String): Boolean {
        if (reply.isBlank()) return false
        // Negative phrases veto before promise phrases are checked, so a reply containing both
        // counts as not promising.
        if (NEGATIVE_HINTS.any(reply::contains)) return false
        return PROMISE_HINTS.any(reply::contains)
    }

    /**
     * The reply must promise or at least discuss a photo. A reply that only discusses one
     * generates a photo only when triggeredByUser is true, so (false, topic-only reply) gives
     * false.
     */
    fun shouldGeneratePhoto(triggeredByUser: Boolean, reply: String): Boolean {
        if (reply.isBlank()) return false
        if (!promisesPhoto(reply) && !isPhotoTopic(reply)) return false
        return triggeredByUser || promisesPhoto(reply)
    }

    fun wantsSelfie(userText: String, reply: String): Boolean {
        return wantsSelfieOrNull(userText, reply) ?: false
    }

    fun wantsScene(text: String): Boolean {
        if (text.isBlank()) return false
        return SCENERY_HINTS.any(text::contains)
    }

    /**
     * Checks run in priority order: third-person phrases, then selfie phrases, then the
     * look-at-you check, then scenery. Null means undecided, which wantsSelfie turns into false.
     */
    fun wantsSelfieOrNull(userText: String, reply: String): Boolean? {
        val hint = "$userText $reply"
        if (THIRD_PERSON_HINTS.any(hint::contains)) return false
        if (SELFIE_HINTS.any(hint::contains)) return true
        // A look-at-you phrase counts as a selfie unless it is followed by 拍.
        if (hint.contains("看看你")) {
            if (hint.contains("看看你拍") || hint.contains("看看你拍的")) return false
            return true
        }
        if (SCENERY_HINTS.any(hint::contains)) return false
        return null
    }

    /**
     * wantSelfie defaults to the wantsSelfie decision, and callers may override it.
     */
    fun buildPrompt(userText: String, reply: String, lastAssistant: String, wantSelfie: Boolean = wantsSelfie(userText, reply)): String {
        // Blank parts are dropped before joining so no stray space is added, and the result is
        // capped at 400 chars. userText, capped at 80, is used only when both parts are blank.
        val context = listOf(lastAssistant, reply)
            .filter { !it.isBlank() }
            .joinToString(" ")
            .take(400)
        val prefix = if (wantSelfie) {
            "这是 AI 本人的自拍照片，真人风格："
        } else {
            "根据对话描述生成一张风景/景物照片，画面干净自然，不要出现任何人物："
        }
        return buildString {
            append(prefix)
            if (!context.isBlank()) {
                append(context)
            } else {
                append(userText.take(80))
            }
        }
    }

    fun stripImageMarkers(text: String): String {
        return IMAGE_MARKER_REGEX.replace(text, "").trim()
    }

    fun cleanVisibleReply(reply: String): String {
        if (reply.isBlank()) return ""
        // Markers are removed first; otherwise the 生图 prefix inside a complete marker would match
        // and cut off all text after it.
        var cleaned = stripImageMarkers(reply)
        // Cut the reply at the earliest leaked prompt prefix
        PROMPT_LEAK_PREFIXES.mapNotNull { prefix ->
            cleaned.indexOf(prefix, 0, false).takeIf { it >= 0 }
        }.minOrNull()?.let { idx ->
            cleaned = cleaned.substring(0, idx).trim()
        }
        // When nothing visible remains but the raw reply mentioned 生图, a fixed fallback sentence
        // is returned instead of an empty string.
        return cleaned.ifBlank {
            if (reply.contains("生图")) "给你看这张，刚刚拍的。" else ""
        }
    }

    // A photo is pending when the latest user message asking for one has no later assistant message carrying an image
    fun photoStillPending(records: List<ChatRecord>): Boolean {
        // Only the last 12 records count, so an older request is never pending.
        val tail = records.takeLast(12)
        // Walks newest-first, so only the latest matching user message decides; index is relative
        // to tail.
        for ((index, record) in tail.withIndex().reversed()) {
            if (record.role != "user") continue
            if (!isPhotoRequest(record.content) && !isUrgingPhoto(record.content)) continue
            // No assistant message with an image after the request counts as pending.
            return tail.drop(index + 1).none { it.role == "assistant" && !it.imagePath.isNullOrEmpty() }
        }
        // No request or urging message in the window means nothing is pending.
        return false
    }
}
