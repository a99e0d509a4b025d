/*
 * Serializable holder for current temperature and weather code, each defaulting to zero when
 * missing from input.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class OpenMeteoCurrent(
    val temperature_2m: Double = 0.0,
    val weather_code: Int = 0,
)
