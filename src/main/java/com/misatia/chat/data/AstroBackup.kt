/*
 * Holds one snapshot of the app's data, from agents and chat records to memories, reminders,
 * traces and API configurations, as a single value that kotlinx.serialization can encode and
 * decode whole.
 */
package com.misatia.chat.data

import com.misatia.chat.data.models.ChatRecord
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks a key yields that default, such as
 * version 1, exportedAt 0 or an empty map.
 */
@Serializable
data class AstroBackup(
    val version: Int = 1,
    val exportedAt: Long = 0L,
    val agents: List<AddedAgent> = emptyList(),
    val sessions: Map<String, List<ChatRecord>> = emptyMap(),
    val conversations: Map<String, List<ChatSessionInfo>> = emptyMap(),
    val sessionRecords: Map<String, Map<String, List<ChatRecord>>> = emptyMap(),
    val memories: Map<String, List<MemoryStar>> = emptyMap(),
    val companions: Map<String, CompanionStats> = emptyMap(),
    val agentModels: Map<String, AgentModelProfile> = emptyMap(),
    val agentStates: Map<String, AgentActivityState> = emptyMap(),
    val moments: List<MomentPost> = emptyList(),
    val reminders: List<LocalReminder> = emptyList(),
    val traces: List<AgentTraceEvent> = emptyList(),
    val socialLinks: List<SocialLink> = emptyList(),
    val nickname: String? = null,
    val apiConfigs: Map<String, ApiConfig> = emptyMap()
)
