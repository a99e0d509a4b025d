package com.misatia.chat.data

/**
 * Declared on the companion, so it is called as ApiConfig.knownProviders().
 */
internal fun ApiConfig.Companion.knownProviders(): List<String> =
    listOf("deepseek", "siliconflow", "openai", "gemini", "claude", "custom")

// Returns a copy with all API keys cleared.
fun ApiConfig.redactSecrets() = copy(apiKey = "", supportApiKey = "", voiceApiKey = "", musicApiKey = "")
