package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable

/** The agent's own model settings as the 独立模型配置 page edits them: main endpoint and key,
 *  streaming, and a separate vision endpoint. */
@Serializable
data class AgentModelConfig(
    val enabled: Boolean = false,
    val provider: String = "deepseek",
    val baseUrl: String = "",
    val model: String = "",
    val apiKey: String = "",
    val stream: Boolean = true,
    val visionEnabled: Boolean = false,
    val visionProvider: String = "deepseek",
    val visionBaseUrl: String = "",
    val visionModel: String = "",
    val visionApiKey: String = "",
)

/**
 * Keeps each agent's [AgentModelConfig] beside its [AgentModelProfile] (DataStore
 * misatia_agent_models), and writes the main endpoint through to that profile and the keys to the
 * secure agent key slots, which is what [AgentModelStore.resolve] reads when the agent talks.
 */
object AgentModelConfigStore {
    private fun key(agentId: String) = stringPreferencesKey("config_$agentId")

    /** The saved config, or null when the page never saved one for this agent. */
    suspend fun load(context: Context, agentId: String): AgentModelConfig? {
        val raw = context.agentModelDataStore.data.first()[key(agentId)] ?: return null
        return runCatching { ApiClient.json.decodeFromString(AgentModelConfig.serializer(), raw) }.getOrNull()
    }

    suspend fun save(context: Context, agentId: String, config: AgentModelConfig) {
        val profile = AgentModelStore.get(context, agentId)
        AgentModelStore.save(
            context,
            agentId,
            profile.copy(
                enabled = config.enabled,
                main = AgentEndpointConfig(config.enabled, config.provider, config.baseUrl, config.model),
                autoVision = config.visionEnabled,
            ),
        )
        SettingsStore.saveAgentApiKey(context, agentId, "main", config.apiKey)
        SettingsStore.saveAgentApiKey(context, agentId, "vision", config.visionApiKey)
        context.agentModelDataStore.edit { it[key(agentId)] = ApiClient.json.encodeToString(AgentModelConfig.serializer(), config) }
    }
}
