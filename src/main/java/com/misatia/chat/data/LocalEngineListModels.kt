/*
 * Returns the sorted model ids offered by the configured provider, fetched with a blocking GET on
 * the IO dispatcher. The "claude" provider gets a fixed fallback list with no network call. For
 * other providers, the endpoint from ApiEndpointPolicy is queried at /models. An ApiException
 * thrown inside the try block yields DEEPSEEK_FALLBACK_MODELS for "deepseek" and is rethrown for
 * any other provider.
 */
package com.misatia.chat.data

import com.misatia.chat.data.LocalEngine.CLAUDE_FALLBACK_MODELS
import com.misatia.chat.data.LocalEngine.DEEPSEEK_FALLBACK_MODELS
import com.misatia.chat.data.LocalEngine.LegacyModelsResponse
import com.misatia.chat.data.LocalEngine.ModelsResponse
import com.misatia.chat.data.LocalEngine.http
import com.misatia.chat.data.LocalEngine.json
import com.misatia.chat.data.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

// ────────────────────────────────────────────────────────────────
// 模型列表发现。
// ────────────────────────────────────────────────────────────────

internal suspend fun listModels(config: ApiConfig): List<String> = withContext(Dispatchers.IO) {
    if (config.provider == "claude") return@withContext CLAUDE_FALLBACK_MODELS
    try {
        val url = ApiEndpointPolicy.requireEndpoint(config.baseUrl, config.provider)
        val request = Request.Builder()
            .url("$url/models")
            .header("Authorization", "Bearer ${config.apiKey}")
            .get()
            .build()
        http.newCall(request).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) {
                // A 401 gets a message about an invalid key, and every other failing status names
                // its code.
                val message = when (resp.code) {
                    401 -> "Key 无效，无法拉取模型列表"
                    else -> "拉取模型列表失败（HTTP ${resp.code}）"
                }
                throw ApiException(resp.code, message)
            }
            // 先按 data[].id 解析，失败时退回旧格式的 models 字段。
            val models = runCatching {
                json.decodeFromString(ModelsResponse.serializer(), body)
                    .data.map { it.id }
            }.getOrElse {
                runCatching {
                    json.decodeFromString(LegacyModelsResponse.serializer(), body)
                        .models
                }.getOrDefault(emptyList())
            }
            // If neither format decodes, the list is empty. Blank ids are removed and the rest are
            // sorted in natural string order, so ["b", "", "a"] becomes ["a", "b"].
            models.filter { it.isNotBlank() }.sorted()
        }
    } catch (e: ApiException) {
        // Only ApiException is caught, so network I/O errors still propagate to the caller, even
        // for deepseek.
        if (config.provider == "deepseek") {
            DEEPSEEK_FALLBACK_MODELS
        } else {
            throw e
        }
    }
}
