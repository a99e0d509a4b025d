/*
 * Converts a persona to a versioned, timestamped JSON pack and back. Both directions use the
 * shared ApiClient JSON settings.
 */
package com.misatia.chat.data

import com.misatia.chat.data.api.ApiClient
import com.misatia.chat.data.models.Persona

/**
 * 人设包编解码（JSON 文本）。
 */
object PersonaPackCodec {
    fun export(persona: Persona): String {
        val pack = PersonaPack(
            exportedAt = System.currentTimeMillis(),
            persona = persona
        )
        return ApiClient.json.encodeToString(PersonaPack.serializer(), pack)
    }

    @JvmName("import_") // `import` is a Java keyword: Java callers use import_
    fun import(raw: String): Persona? {
        // Malformed text or a pack without a persona yields null instead of throwing.
        return runCatching {
            ApiClient.json.decodeFromString(PersonaPack.serializer(), raw).persona
        }.getOrNull()
    }
}
