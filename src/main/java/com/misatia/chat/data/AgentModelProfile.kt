package com.misatia.chat.data

import kotlinx.serialization.Serializable

/** Main and fallback model endpoints for the agent. Disabled by default. */
@Serializable
data class AgentModelProfile(
    val enabled: Boolean = false,
    val main: AgentEndpointConfig = AgentEndpointConfig(),
    val fallback: AgentEndpointConfig = AgentEndpointConfig(),
    val autoVision: Boolean = true
)
