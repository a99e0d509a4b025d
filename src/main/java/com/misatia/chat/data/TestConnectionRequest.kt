/*
 * Sends a minimal chat request built from the settings form to check that the key, endpoint and
 * model work, and returns the trimmed reply or throws ApiException with a code and a user-facing
 * message. Claude configs go to LocalEngine.claudeChat. Other configs are posted as an
 * OpenAI-style completion through a per-call copy of LocalEngine.http, and the first choice is
 * read back. The closing extension only reorders the arguments.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.api.ApiException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 用填表时的配置发一条最小请求（max_tokens=16），验证 key / 地址 / 模型是否通。
 */
suspend fun testConnection(
    config: ApiConfig,
    context: Context,
    timeoutSeconds: Long,
): String = withContext(Dispatchers.IO) {
    // Claude 单独走 claudeChat
    if (config.provider == "claude") {
        // The Claude result is returned as is, so none of the HTTP error mapping below applies to
        // it.
        return@withContext LocalEngine.claudeChat(
            context,
            null,
            emptyList(),
            "在吗",
            null,
            config,
        )
    }

    // A blank model name falls back to "deepseek-chat" instead of being sent empty.
    val model = config.model.ifBlank { "deepseek-chat" }
    val request = LocalEngine.ChatCompletionRequest(
        model = model,
        messages = listOf(
            LocalEngine.Message(role = "system", content = JsonPrimitive("只回复两个字：在线")),
            LocalEngine.Message(role = "user", content = JsonPrimitive("在吗")),
        ),
        temperature = LocalEngine.completionTemperature(config, 0.0),
        maxTokens = 16,
        thinking = LocalEngine.completionThinking(config),
    )
    val body = LocalEngine.json.encodeToString(LocalEngine.ChatCompletionRequest.serializer(), request)
    val httpRequest = Request.Builder()
        .url(config.chatEndpoint)
        .header("Authorization", "Bearer ${config.apiKey}")
        .post(body.toRequestBody(LocalEngine.jsonType))
        .build()
    // newBuilder copies the shared client, so these timeouts apply only to this call: connect and
    // write get 5 s, and read gets the caller's timeoutSeconds.
    val client = LocalEngine.http.newBuilder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .build()
    try {
        client.newCall(httpRequest).execute().use { response ->
            val raw = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // 优先读结构化 error.message，再退到原文前 160 字
                val serverMessage = runCatching {
                    LocalEngine.json.decodeFromString(LocalEngine.ChatCompletionResponse.serializer(), raw)
                        .error?.message
                }.getOrNull()?.takeIf { it.isNotBlank() }
                    ?: raw.take(160).takeIf { it.isNotBlank() }
                // A 404 always gets the fixed model-ID hint, and serverMessage is dropped.
                if (response.code == 404) {
                    throw ApiException(
                        404,
                        "接口或模型名不对：NVIDIA 等平台需要完整模型 ID（含前缀，例如 nvidia/nemotron-3.5-lightning-30b-a3b），可以点模型名右侧的搜索按钮选择",
                    )
                }
                // For example, a 401 with error.message "invalid key" becomes "连接失败（HTTP
                // 401）：invalid key", while a null serverMessage adds nothing after the status.
                val hint = serverMessage?.let { "：$it" }.orEmpty()
                throw ApiException(response.code, "连接失败（HTTP ${response.code}）$hint")
            }
            val content = runCatching {
                val parsed = LocalEngine.json.decodeFromString(LocalEngine.ChatCompletionResponse.serializer(), raw)
                val message = parsed.choices.firstOrNull()?.message
                // content 可能是字符串或内容块数组；为空时退到 reasoning_content
                val contentText = when (val element = message?.content) {
                    null -> null
                    is JsonPrimitive -> element.contentOrNull
                    else -> element.jsonArray.joinToString("") {
                        it.jsonObject["text"]?.jsonPrimitive?.contentOrNull ?: ""
                    }
                }
                // reasoningContent is used only when the content text is null or blank.
                val text = (contentText?.takeIf { it.isNotBlank() }
                    ?: message?.reasoningContent)
                text?.toString()?.trim()
            }.getOrNull()
            // A success status whose body can't be parsed or has no text is reported as 502.
            if (content.isNullOrBlank()) {
                throw ApiException(502, "接口返回了 200，但内容不是可识别的回复")
            }
            content
        }
    } catch (e: SocketTimeoutException) {
        // This catch must come before IOException, its superclass, or timeouts would be reported
        // with code 0.
        throw ApiException(408, "连接超时（${timeoutSeconds} 秒）：接口没有响应，请检查地址、模型名和网络")
    } catch (error: IOException) {
        // Code 0 marks a failure with no HTTP status to report.
        throw ApiException(0, "网络异常：${error.message ?: "无法连接接口"}")
    }
}

/** [testConnection] in the argument order the settings screen uses. */
suspend fun LocalEngine.testConnection(context: Context, config: ApiConfig, timeoutSeconds: Long): String =
    com.misatia.chat.data.testConnection(config, context, timeoutSeconds)
