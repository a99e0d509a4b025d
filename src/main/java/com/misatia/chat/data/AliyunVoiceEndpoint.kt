package com.misatia.chat.data

/** DashScope (阿里云百炼) addresses: the native API root that the voice services hang off. */
object AliyunVoiceEndpoint {

    /**
     * The `…/api/v1` root for any DashScope address the user may paste: the bare host, the native
     * root itself, or the OpenAI-compatible `…/compatible-mode/v1`. A blank input stays blank.
     */
    fun dashScopeBase(input: String): String {
        val base = input.trim().trimEnd('/')
        if (base.isEmpty()) return base
        val root = base.substringBefore("/compatible-mode").substringBefore("/api/v1")
        return "$root/api/v1"
    }
}
