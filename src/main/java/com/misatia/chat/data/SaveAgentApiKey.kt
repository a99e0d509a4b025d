/*
 * Saves a trimmed API key for one persona and slot with a blocking commit, wrapping the commit
 * result or any Throwable in a Result.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.SettingsStore.keyAgentApiKey
import com.misatia.chat.data.SettingsStore.securePrefs

fun saveAgentApiKey(
    context: Context,
    persona: String,
    slot: String,
    key: String
): Result<Boolean> {

    return try {
        val prefs = securePrefs(context)
        val storageKey = keyAgentApiKey(persona, slot)
        val cleaned = key.trim()

        val saved =
            prefs.edit()
                .putString(storageKey, cleaned)
                .commit()

        // success(false) means commit reported a failed write, not an exception.
        Result.success(saved)
    } catch (t: Throwable) {
        Result.failure(t)
    }
}
