/*
 * Carries the HTTP status and the message that parseResponse derives for a failed call.
 */
package com.misatia.chat.data.api

class ApiException(val code: Int, message: String) : Exception(message)
