/*
 * Wraps the account endpoints as suspend functions. Each one serializes a request model with the
 * shared ApiClient.json, builds the request through ApiClient.request, runs it on the IO
 * dispatcher and passes the response to parseResponse. A non-2xx status surfaces as ApiException,
 * carrying the HTTP code and the server's detail. A successful body is decoded to LoginResponse or
 * MeResponse, or ignored for the code and reset calls. Emails and codes are trimmed before
 * sending, while passwords go out exactly as typed.
 */
package com.misatia.chat.data.api

import com.misatia.chat.data.models.LoginRequest
import com.misatia.chat.data.models.LoginResponse
import com.misatia.chat.data.models.MeResponse
import com.misatia.chat.data.models.RegisterRequest
import com.misatia.chat.data.models.ResetPasswordRequest
import com.misatia.chat.data.models.SendCodeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

object AccountApi {
    /**
     * execute() blocks the thread, so the call is moved onto Dispatchers.IO, and use closes the
     * response even when parseResponse throws.
     */
    suspend fun login(email: String, password: String): LoginResponse = withContext(Dispatchers.IO) {
        val body = ApiClient.json.encodeToString(LoginRequest(email.trim(), password))
        ApiClient.http.newCall(ApiClient.request("/api/account/login", body = body)).execute().use {
            parseResponse(it) { s -> ApiClient.json.decodeFromString<LoginResponse>(s) }
        }
    }

    suspend fun register(email: String, code: String, password: String): LoginResponse =
        withContext(Dispatchers.IO) {
            val body = ApiClient.json.encodeToString(RegisterRequest(email.trim(), code.trim(), password))
            ApiClient.http.newCall(ApiClient.request("/api/account/register", body = body)).execute().use {
                parseResponse(it) { s -> ApiClient.json.decodeFromString<LoginResponse>(s) }
            }
        }

    suspend fun sendCode(email: String) = withContext(Dispatchers.IO) {
        val body = ApiClient.json.encodeToString(SendCodeRequest(email.trim()))
        ApiClient.http.newCall(ApiClient.request("/api/account/send-code", body = body)).execute().use {
            // The empty lambda makes the result Unit, so only the status matters and any success
            // body is dropped.
            parseResponse(it) { }
        }
    }

    /**
     * Sends the same request body as sendCode, but to a different endpoint.
     */
    suspend fun forgotCode(email: String) = withContext(Dispatchers.IO) {
        val body = ApiClient.json.encodeToString(SendCodeRequest(email.trim()))
        ApiClient.http.newCall(ApiClient.request("/api/account/forgot-code", body = body)).execute().use {
            parseResponse(it) { }
        }
    }

    suspend fun resetPassword(email: String, code: String, password: String) =
        withContext(Dispatchers.IO) {
            val body = ApiClient.json.encodeToString(
                ResetPasswordRequest(email.trim(), code.trim(), password)
            )
            ApiClient.http.newCall(
                ApiClient.request("/api/account/reset-password", body = body)
            ).execute().use { parseResponse(it) { } }
        }

    suspend fun me(token: String): MeResponse = withContext(Dispatchers.IO) {
        // With no body and no method, ApiClient.request builds a GET that is authorised by the
        // bearer token.
        ApiClient.http.newCall(ApiClient.request("/api/account/me", token = token)).execute().use {
            parseResponse(it) { s -> ApiClient.json.decodeFromString<MeResponse>(s) }
        }
    }

}
