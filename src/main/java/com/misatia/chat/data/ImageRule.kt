package com.misatia.chat.data

/**
 * The image router's rules text as stored under "image_rules": plain text, one rule a line, the
 * same form [saveApiConfigAction] writes. Nothing stored means the built-in rules.
 */
object ImageRule {
    fun decode(stored: String?): String = stored ?: ApiConfig.DEFAULT_IMAGE_ROUTER_RULES

    fun encode(rules: String): String = rules
}
