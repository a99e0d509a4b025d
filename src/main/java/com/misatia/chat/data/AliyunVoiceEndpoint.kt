package com.misatia.chat.data

/** The DashScope (百炼) API base that AliyunVoiceService appends its service paths to. */
object AliyunVoiceEndpoint {
    private const val API_PATH = "/api/v1"
    private const val COMPATIBLE_PATH = "/compatible-mode/v1"

    /**
     * Normalises a base URL as users enter it: surrounding blanks and trailing slashes are dropped,
     * the OpenAI-compatible base (…/compatible-mode/v1) becomes the native one (…/api/v1), and a
     * bare host gets /api/v1. A blank input stays blank; any other path is kept as given.
     */
    fun dashScopeBase(input: String): String {
        val base = input.trim().trimEnd('/')
        if (base.isEmpty()) return base
        if (base.endsWith(COMPATIBLE_PATH)) return base.removeSuffix(COMPATIBLE_PATH) + API_PATH
        val afterScheme = base.substringAfter("://", base)
        return if (afterScheme.contains('/')) base else base + API_PATH
    }
}
