package com.misatia.chat.data

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Which addresses the app sends API keys to or downloads from. A remote host must be reached over
 * https; plain http is accepted only for this machine (127.0.0.0/8, localhost, ::1), e.g. a
 * local model server. A blank address passes here: callers decide whether one is required.
 *
 * The last parameters name what the address is for (a provider, or a slot such as "tts",
 * "dashscope", "image"); callers name it `kind`, `field`, `purpose` or `credentialSlot`, and it
 * only chooses the wording of the message.
 */
object ApiEndpointPolicy {

    /** Trimmed, without trailing slashes, so "$base/chat/completions" joins cleanly. */
    fun normalize(url: String): String = url.trim().trimEnd('/')

    /** Null when [url] may be used, otherwise the message to show. */
    fun validateEndpoint(url: String, provider: String = "", kind: String = "", field: String = kind): String? {
        val normalized = normalize(url)
        if (normalized.isEmpty()) return null
        val label = label(field.ifBlank { provider })
        val parsed = normalized.toHttpUrlOrNull()
            ?: return "${label}格式不对，应以 https:// 开头：$normalized"
        if (!parsed.isHttps && !isLoopback(parsed.host)) {
            return "${label}必须使用 https://（只有本机地址 127.0.0.1 / localhost 可以用 http）"
        }
        return null
    }

    /** The normalized address, or IllegalArgumentException with [validateEndpoint]'s message. */
    fun requireEndpoint(url: String, provider: String = "", purpose: String = "", credentialSlot: String = purpose): String {
        val normalized = normalize(url)
        validateEndpoint(normalized, provider, credentialSlot)?.let { throw IllegalArgumentException(it) }
        return normalized
    }

    /** A URL to fetch (a generated image, an audio file): https, or http on this machine only. */
    fun requireHttpsUrl(url: String): String {
        val trimmed = url.trim()
        val parsed = trimmed.toHttpUrlOrNull() ?: throw IllegalArgumentException("下载地址无效：$trimmed")
        require(parsed.isHttps || isLoopback(parsed.host)) { "只允许从 https 地址下载：$trimmed" }
        return trimmed
    }

    private fun isLoopback(host: String): Boolean =
        host.equals("localhost", ignoreCase = true) || host == "::1" ||
            (host.startsWith("127.") && host.split('.').size == 4 && host.split('.').all { it.toIntOrNull() != null })

    private fun label(slot: String): String = when (slot) {
        "tts" -> "TTS 接口地址"
        "dashscope" -> "百炼接口地址"
        "image" -> "生图接口地址"
        else -> "接口地址"
    }
}
