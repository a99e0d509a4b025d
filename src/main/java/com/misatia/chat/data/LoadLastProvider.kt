/*
 * Reads the stored last_provider value from secure preferences off the main thread, and both unset
 * and failing reads return "deepseek".
 */
package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun lastProvider(context: Context): String = withContext(Dispatchers.IO) {
    try {
        SettingsStore.securePrefs(context).getString("last_provider", "deepseek") ?: "deepseek"
    } catch (e: Exception) { "deepseek" }
}
