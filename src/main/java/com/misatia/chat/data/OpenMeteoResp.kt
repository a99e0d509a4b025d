/*
 * Serializable weather response; current and daily fall back to default-constructed instances.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class OpenMeteoResp(
    val current: OpenMeteoCurrent = OpenMeteoCurrent(),
    val daily: OpenMeteoDaily = OpenMeteoDaily(),
)
