package com.misatia.chat.data

import android.content.Context

suspend fun setFallbackProviderAction(
    context: Context,
    providerId: String
): Any {
    // The provider ID is trimmed. Returns commit's Boolean, or Unit on exception.
    return try {
        SettingsStore.securePrefs(context).edit()
            .putString("fallback_provider", providerId.trim())
            .commit()
    } catch (e: Exception) {
        Unit
    }
}
