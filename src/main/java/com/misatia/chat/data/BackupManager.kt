/*
 * Builds, serializes and restores a full backup by reading each store's current flow value and
 * writing it back through the same stores. export snapshots per-agent data for the stored agents
 * plus two fixed ids and blanks every API key. toJson and fromJson use one lenient Json instance.
 * restore replaces store contents one store after another, then merges provider settings field by
 * field, keeping existing keys. fromJson returns null on bad input, so callers must check the
 * result before calling restore.
 */
package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * export writes one config entry for each of these names; restore merges whatever providers the
 * backup contains.
 */
internal fun ApiConfig.Companion.knownProviders(): List<String> =
    listOf("deepseek", "siliconflow", "openai", "gemini", "claude", "custom")

// Returns a copy with all API keys cleared.
fun ApiConfig.redactSecrets() = copy(apiKey = "", ttsApiKey = "", dashscopeApiKey = "", weatherKey = "")

object BackupManager {
    // Unknown keys are skipped so backups with extra fields still decode; encodeDefaults writes
    // defaulted fields too, so every field appears in the output.
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    suspend fun export(context: Context): AstroBackup {
        val agents = AgentStore.flow(context).first()
        // The two fixed ids are always included, and distinct keeps them from being listed twice
        // when they are already stored agents.
        val agentIds = (agents.map { it.id } + listOf("liqinghan", "eva")).distinct()
        return AstroBackup(
            exportedAt = System.currentTimeMillis(),
            agents = agents,
            sessions = agentIds.associateWith { id ->
                SessionStore.recordsFlow(context, id).first()
            },
            conversations = agentIds.associateWith { id ->
                SessionStore.sessionListFlow(context, id).first()
            },
            sessionRecords = agentIds.associateWith { id ->
                SessionStore.sessionListFlow(context, id).first().associate { info ->
                    info.id to SessionStore.recordsFlow(context, id, info.id).first()
                }
            },
            memories = agentIds.associateWith { id ->
                MemoryStore.flow(context, id).first()
            },
            companions = agentIds.associateWith { id ->
                CompanionStore.flow(context, id).first()
            },
            agentModels = agentIds.associateWith { id ->
                AgentModelStore.get(context, id)
            },
            agentStates = agentIds.associateWith { id ->
                AgentStateStore.lifeState(context, id)
            },
            moments = MomentsStore.flow(context).first(),
            reminders = LocalReminderStore.flow(context).first(),
            traces = AgentTraceStore.flow(context).first(),
            socialLinks = AgentSocialStore.flow(context).first(),
            nickname = ProfileStore.nicknameFlow(context).first(),
            apiConfigs = ApiConfig.knownProviders().associateWith { provider ->
                SettingsStore.readApiConfig(context, provider)
            }
        ).let { backup ->
            // Secrets never leave the device in an exported backup.
            backup.copy(apiConfigs = backup.apiConfigs.mapValues { (_, config) -> config.redactSecrets() })
        }
    }

    fun toJson(backup: AstroBackup): String = json.encodeToString(AstroBackup.serializer(), backup)

    // Surrounding whitespace is trimmed first; any Throwable, including malformed or mismatched
    // JSON, yields null instead of propagating.
    fun fromJson(raw: String): AstroBackup? {
        return try {
            json.decodeFromString(AstroBackup.serializer(), raw.trim())
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun restore(context: Context, backup: AstroBackup) {
        AgentStore.replaceAll(context, backup.agents)
        // The per-agent records without a session id are written before the session lists and the
        // per-session records.
        backup.sessions.forEach { (agentId, records) ->
            SessionStore.saveRecords(context, agentId, records)
        }
        // Empty conversation lists are skipped, so a backup with no sessions for an agent leaves
        // that agent's current list in place.
        backup.conversations.filter { it.value.isNotEmpty() }.forEach { (agentId, conversations) ->
            SessionStore.replaceSessionList(context, agentId, conversations)
        }
        backup.sessionRecords.forEach { (agentId, bySession) ->
            bySession.forEach { (sessionId, records) ->
                SessionStore.saveRecords(context, agentId, records, sessionId)
            }
        }
        backup.memories.forEach { (agentId, memories) ->
            MemoryStore.replaceAll(context, agentId, memories)
        }
        backup.companions.forEach { (agentId, stats) ->
            CompanionStore.replaceAll(context, agentId, stats)
        }
        backup.agentModels.forEach { (agentId, profile) ->
            AgentModelStore.save(context, agentId, profile)
        }
        backup.agentStates.forEach { (agentId, state) ->
            AgentStateStore.saveLifeState(context, agentId, state)
        }
        MomentsStore.replaceAll(context, backup.moments)
        LocalReminderStore.replaceAll(context, backup.reminders)
        AgentTraceStore.replaceAll(context, backup.traces)
        AgentSocialStore.replaceAll(context, backup.socialLinks)
        // A null nickname keeps the current one.
        backup.nickname?.let { ProfileStore.setNickname(context, it) }
        // Imported values only fill in fields; blank ones keep the current setting and keys are never overwritten.
        backup.apiConfigs.forEach { (provider, imported) ->
            val current = SettingsStore.readApiConfig(context, provider)
            // Starting from the current config keeps its API keys, which export blanked. For
            // example, an imported model of "" keeps the current model, and an empty imageModels
            // list keeps the current list. imageRouterEnabled is the only field here that always
            // takes the imported value.
            SettingsStore.saveApiConfig(
                context,
                provider,
                current.copy(
                    baseUrl = imported.baseUrl.ifBlank { current.baseUrl },
                    model = imported.model.ifBlank { current.model },
                    ttsBaseUrl = imported.ttsBaseUrl.ifBlank { current.ttsBaseUrl },
                    ttsModel = imported.ttsModel.ifBlank { current.ttsModel },
                    ttsVoice = imported.ttsVoice.ifBlank { current.ttsVoice },
                    dashscopeBaseUrl = imported.dashscopeBaseUrl.ifBlank { current.dashscopeBaseUrl },
                    realtimeModel = imported.realtimeModel.ifBlank { current.realtimeModel },
                    aliyunTtsModel = imported.aliyunTtsModel.ifBlank { current.aliyunTtsModel },
                    imageModels = imported.imageModels.ifEmpty { current.imageModels },
                    imageRules = imported.imageRules.ifBlank { current.imageRules },
                    imageRouterEnabled = imported.imageRouterEnabled,
                    imageRouterModel = imported.imageRouterModel.ifBlank { current.imageRouterModel },
                )
            )
        }
    }
}
