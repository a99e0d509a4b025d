package com.misatia.chat.data

/**
 * Today's weather as WeatherService keeps it: current temperature, today's low and high (all
 * rounded to whole degrees Celsius), and the description and emoji for the weather code.
 */
data class WeatherInfo(
    val temp: Int,
    val min: Int,
    val max: Int,
    val desc: String,
    val emoji: String,
)
