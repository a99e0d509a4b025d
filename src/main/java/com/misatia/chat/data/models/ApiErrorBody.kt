/*
 * Serializable error payload whose single detail text decodes as empty when absent.
 */
package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorBody(
    val detail: String = ""
)
