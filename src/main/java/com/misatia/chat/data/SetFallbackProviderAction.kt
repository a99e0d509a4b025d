package com.misatia.chat.data

import android.content.Context

suspend fun setFallbackProviderAction(
    context: Context,
    providerId: String
): Any {
    // The provider ID is trimmed. Returns commit's Boolean; failures to open or commit the secure
    // preferences are thrown to the caller.
    return SettingsStore.securePrefs(context).edit()
        .putString("fallback_provider", providerId.trim())
        .commit()
        .also { committed -> check(committed) { "保存失败" } }
}
