package com.misatia.chat.data

/**
 * The deterministic system-voice roster: every agent without a stored profile gets a voice picked
 * from its id, skipping voices other agents already hold while free ones remain. Stored profiles
 * are kept as they are.
 */
object VoiceAssigner {
    /** In-app TTS voice, realtime voice and label of each roster entry. */
    private val ROSTER = listOf(
        VoiceProfile(voiceId = "longyan_v3", realtimeVoiceId = "Cherry", label = "温柔女声", source = "system"),
        VoiceProfile(voiceId = "longxiaochun_v2", realtimeVoiceId = "Serena", label = "知性女声", source = "system"),
        VoiceProfile(voiceId = "longwan_v2", realtimeVoiceId = "Chelsie", label = "甜美女声", source = "system"),
        VoiceProfile(voiceId = "longcheng_v2", realtimeVoiceId = "Ethan", label = "阳光男声", source = "system"),
    )

    fun assign(agents: List<VoiceAgent>, existing: Map<String, VoiceProfile>): Map<String, VoiceProfile> {
        val result = LinkedHashMap<String, VoiceProfile>()
        val taken = existing.values.map { it.voiceId }.toMutableSet()
        for (agent in agents) {
            existing[agent.id]?.let { result[agent.id] = it; continue }
            val start = Math.floorMod(agent.id.hashCode(), ROSTER.size)
            val order = ROSTER.indices.map { ROSTER[(start + it) % ROSTER.size] }
            val pick = order.firstOrNull { it.voiceId !in taken } ?: order.first()
            taken += pick.voiceId
            result[agent.id] = pick
        }
        return result
    }
}
