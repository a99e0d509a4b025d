/*
 * Reads the API key stored for one persona and slot from secure preferences, returning an empty
 * string when it is absent or any step throws.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.SettingsStore.keyAgentApiKey
import com.misatia.chat.data.SettingsStore.securePrefs

fun readAgentApiKey(
    context: Context,
    persona: String,
    slot: String
): String {
    return try {
        val prefs = securePrefs(context)
        val key = keyAgentApiKey(persona, slot)
        prefs.getString(key, "") ?: ""
    } catch (e: Throwable) {
        ""
    }
}
