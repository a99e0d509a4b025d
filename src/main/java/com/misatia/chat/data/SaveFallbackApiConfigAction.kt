/*
 * Saves the base URL, key and model for a fallback provider in the secure preferences after
 * validating the endpoint, and throws if the commit reports failure.
 */
package com.misatia.chat.data

import android.content.Context

suspend fun saveFallbackApiConfigAction(
    fallbackProvider: String,
    config: ApiConfig,
    context: Context
) {
    // A blank provider name means no fallback, so nothing is validated or written.
    if (fallbackProvider.isBlank()) return
    val parsedBaseUrl = ApiEndpointPolicy.requireEndpoint(config.baseUrl, provider = fallbackProvider)
    check(!parsedBaseUrl.isBlank()) { "请填写模型接口地址" }
    SettingsStore.apply {
        // Failures to open or commit the secure preferences are thrown to the caller.
        val oldSecrets = securePrefs(context)
        // A blank incoming key keeps this stored one.
        val oldApiKey = oldSecrets.getString(keyApiKey(fallbackProvider), "").orEmpty()
        val committed = oldSecrets.edit()
            .putString(keyApiBase(fallbackProvider), parsedBaseUrl)
            .putString(keyApiKey(fallbackProvider), config.apiKey.ifBlank { oldApiKey })
            .putString(keyApiModel(fallbackProvider), config.model)
            .commit()
        check(committed) { "保存失败" }
    }
}
