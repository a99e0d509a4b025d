package com.misatia.chat.data

import android.content.Context
import android.content.SharedPreferences
import com.misatia.chat.data.api.ApiClient

/**
 * Phone-side persistence of per-agent voice profiles, stored as JSON in SharedPreferences,
 * plus per-agent realtime clone overrides.
 */
object VoiceProfileStore {
    private const val PREFS_NAME = "misatia_voice_profiles"
    private const val PREFIX = "profile_"
    /**
     * Distinct prefixes keep an agent's override and its profile JSON under separate keys in one
     * file.
     */
    private const val REALTIME_CLONE_PREFIX = "realtime_clone_"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun profileFor(context: Context, agentId: String): VoiceProfile? {
        val raw = prefs(context).getString(PREFIX + agentId, "").orEmpty()
        if (raw.isBlank()) return null
        // Unparseable JSON is treated the same as no stored profile.
        return runCatching { ApiClient.json.decodeFromString(VoiceProfile.serializer(), raw) }.getOrNull()
    }

    private fun save(context: Context, agentId: String, profile: VoiceProfile) {
        val encoded = ApiClient.json.encodeToString(VoiceProfile.serializer(), profile)
        // commit writes synchronously, so a profileFor call right after sees the new value.
        prefs(context).edit().putString(PREFIX + agentId, encoded).commit()
    }

    /**
     * The resolved voice for half-duplex (in-app TTS) playback. A local clone always wins;
     * then the stored profile; otherwise the deterministic roster assignment. Returns "" if
     * nothing resolves.
     */
    fun voiceFor(context: Context, agentId: String): String {
        val cloneVoice = VoiceCloneStore.voiceFor(context, agentId)
        if (cloneVoice.isNotBlank()) return cloneVoice

        // A stored profile's voiceId is returned as is, even if blank; the roster guess below only
        // runs when no profile decodes.
        profileFor(context, agentId)?.let { return it.voiceId }

        // Nothing stored yet: fall back to the deterministic guess locally.
        return VoiceAssigner.assign(listOf(VoiceAgent(agentId, "")), emptyMap())[agentId]?.voiceId.orEmpty()
    }

    /**
     * The resolved voice for realtime (live conversation) playback: a per-agent realtime
     * clone always wins, then the stored profile, then the deterministic guess. Returns ""
     * if even that can't resolve.
     */
    fun realtimeVoiceFor(context: Context, agentId: String): String {
        val realtimeClone = clonedRealtimeVoice(context, agentId)
        if (realtimeClone.isNotBlank()) return realtimeClone

        // A stored profile wins even when its realtimeVoiceId is blank, so a profile first created
        // by setSampleCloneVoice yields "" here rather than the roster guess.
        profileFor(context, agentId)?.let { return it.realtimeVoiceId }

        return VoiceAssigner.assign(listOf(VoiceAgent(agentId, "")), emptyMap())[agentId]?.realtimeVoiceId ?: ""
    }

    /**
     * Records a manually-chosen voice for an agent, used for both the half-duplex and
     * realtime slots.
     */
    fun setCustomVoice(context: Context, agentId: String, voiceId: String, label: String) {
        val existing = profileFor(context, agentId)
        // When a profile exists, copy overwrites all four fields, so the only effect of the
        // default is supplying a profile when none is stored.
        val updated = (existing ?: VoiceProfile(voiceId = voiceId, realtimeVoiceId = voiceId, label = label, source = "custom"))
            .copy(voiceId = voiceId, realtimeVoiceId = voiceId, label = label, source = "custom")
        save(context, agentId, updated)
    }

    /**
     * Records a cloned voice as this agent's half-duplex voice. Preserves any
     * realtime_voice_id already set on this profile.
     */
    fun setSampleCloneVoice(context: Context, agentId: String, voiceId: String, label: String) {
        val existing = profileFor(context, agentId)
        // A new profile starts with an empty realtime slot; an existing one keeps its
        // realtimeVoiceId.
        val updated = (existing ?: VoiceProfile(voiceId = voiceId, realtimeVoiceId = "", label = label, source = "sample_clone"))
            .copy(voiceId = voiceId, label = label, source = "sample_clone")
        save(context, agentId, updated)
    }

    /**
     * "Reset to default": replaces a stored profile with this agent's own deterministic
     * roster guess (VoiceAssigner.assign), marked as source "system". Does nothing if no
     * profile is stored.
     */
    fun clearCustomVoice(context: Context, agentId: String) {
        val existing = profileFor(context, agentId) ?: return
        // Re-derive this agent's own guess rather than reusing whatever's stored.
        val fallback = VoiceAssigner.assign(listOf(VoiceAgent(agentId, "")), emptyMap())[agentId] ?: return
        save(
            context,
            agentId,
            existing.copy(
                voiceId = fallback.voiceId,
                realtimeVoiceId = fallback.realtimeVoiceId,
                label = fallback.label,
                source = "system",
            ),
        )
    }

    /**
     * Assigns voices to the given agents, taking their stored profiles into account,
     * persists every entry that differs from what is stored, and returns the full
     * assignment map.
     */
    suspend fun ensureAll(context: Context, agents: List<VoiceAgent>): Map<String, VoiceProfile> {
        if (agents.isEmpty()) return emptyMap()
        // Agents with no decodable stored profile are left out of this map.
        val existing = agents.mapNotNull { agent -> profileFor(context, agent.id)?.let { agent.id to it } }.toMap()

        val assigned = VoiceAssigner.assign(agents, existing)
        for ((agentId, profile) in assigned) {
            // Data-class equality skips unchanged entries, so only new or changed assignments are
            // written.
            if (existing[agentId] != profile) save(context, agentId, profile)
        }
        return assigned
    }

    /** Explicit per-agent override for the realtime voice; "" if none is set. */
    fun clonedRealtimeVoice(context: Context, agentId: String): String =
        prefs(context).getString(REALTIME_CLONE_PREFIX + agentId, "").orEmpty()

    fun setClonedRealtimeVoice(context: Context, agentId: String, voiceId: String) {
        // Input is trimmed, so a whitespace-only id is stored as "" and reads back as no override.
        prefs(context).edit().putString(REALTIME_CLONE_PREFIX + agentId, voiceId.trim()).commit()
    }
}
