/*
 * Returns the stored fallback_provider value from secure preferences on the IO dispatcher, or an
 * empty string when it is unset or unreadable.
 */
package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fallbackProvider(context: Context): String = withContext(Dispatchers.IO) {
    try {
        SettingsStore.securePrefs(context).getString("fallback_provider", "") ?: ""
    } catch (e: Exception) {
        ""
    }
}
