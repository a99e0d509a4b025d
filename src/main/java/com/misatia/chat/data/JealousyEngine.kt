/*
 * Records jealousy in the user's other agents when the user talks to one agent, matched by name.
 * Each other agent reacts only with intimacy of at least 30 or a lover or ambiguous type, and only
 * if RelationshipRules allows it; free companion mode turns this off.
 */
package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.flow.first

/** Lets the user's other agents react with jealousy when the user interacts with one agent. */
object JealousyEngine {
    suspend fun onUserInteractedWithAgent(context: Context, agentName: String) {
        if (agentName.isBlank()) return
        if (runCatching { SettingsStore.freeCompanionModeFlow(context).first() }.getOrDefault(false)) return
        val agents = AgentStore.flow(context).first()
        if (agents.isEmpty()) return
        // targetId stays null if no agent has that name; then the social step is skipped and the
        // log shows the name instead.
        val targetId = agents.firstOrNull { it.name == agentName }?.id
        val now = System.currentTimeMillis()
        for (agent in agents) {
            if (agent.name == agentName) continue
            val profile = runCatching { RelationshipStore.get(context, agent.id) }
                .getOrDefault(RelationshipProfile(agent.id))
            val canReact = profile.intimacy >= 30 || profile.type == "lover" || profile.type == "ambiguous"
            if (!canReact || !RelationshipRules.canBeJealous(profile, now)) continue
            // Errors here are swallowed so one agent's failure does not end the loop.
            runCatching {
                RelationshipStore.recordEvent(context, agent.id, InteractionEvent.JEALOUSY)
                targetId?.let { AgentSocialStore.learn(context, agent.id, it, false) }
                AppDiagnostics.record(context, "jealousy persona=${agent.id} target=${targetId ?: agentName}")
            }
        }
    }
}
