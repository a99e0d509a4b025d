/*
 * Serializable holder for daily maximum and minimum temperature lists, each empty when missing
 * from input.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class OpenMeteoDaily(
    val temperature_2m_max: List<Double> = emptyList(),
    val temperature_2m_min: List<Double> = emptyList(),
)
