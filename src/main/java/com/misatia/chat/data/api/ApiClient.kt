package com.misatia.chat.data.api

import com.misatia.chat.data.models.ApiErrorBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.concurrent.TimeUnit

object ApiClient {
    /** The account server; the system property account.baseUrl points it elsewhere (e.g. the stand-in on this machine). */
    @JvmField var BASE_URL = System.getProperty("account.baseUrl") ?: "https://chat-api.example"

    /**
     * Unknown response fields are skipped, so extra server fields don't break decoding. Default
     * values are still written into requests.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .build()

    fun request(
        path: String,
        token: String? = null,
        body: String? = null,
        method: String? = null,
    ): Request {
        val builder = Request.Builder().url(BASE_URL + path)
        token?.let { builder.header("Authorization", "Bearer $it") }
        // With neither method nor body, the builder keeps its default GET.
        if (method != null) {
            builder.method(method, body?.toRequestBody(JSON))
        } else if (body != null) {
            // A body without an explicit method is sent as POST
            builder.method("POST", body.toRequestBody(JSON))
        }
        return builder.build()
    }

    private val JSON = "application/json; charset=utf-8".toMediaType()
}

@Throws(ApiException::class)
fun <T> parseResponse(resp: Response, decode: (String) -> T): T {
    val code = resp.code
    // The body can be read only once, so it is read before branching. A missing body becomes an
    // empty string.
    val payload = resp.body?.string().orEmpty()
    if (!resp.isSuccessful) {
        // Prefer the server's error detail; fall back to the raw body if it isn't an error object
        val detail = try {
            ApiClient.json.decodeFromString<ApiErrorBody>(payload).detail
        } catch (e: Exception) {
            payload
        }
        // A blank detail, such as an empty error body, gives a message naming the HTTP status.
        throw ApiException(code, detail.ifBlank { "请求失败（HTTP $code）" })
    }
    return decode(payload)
}
