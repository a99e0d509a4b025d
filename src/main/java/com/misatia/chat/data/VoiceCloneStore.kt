package com.misatia.chat.data

import android.content.Context
import android.content.SharedPreferences

/**
 * The locally chosen (cloned) default voice, kept in SharedPreferences. It serves every agent and
 * wins over stored voice profiles in [VoiceProfileStore.voiceFor]; "" means none is chosen.
 */
object VoiceCloneStore {
    private const val PREFS_NAME = "misatia_voice_clone"
    private const val KEY_DEFAULT_VOICE = "default_voice"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun voiceFor(context: Context, agentId: String): String =
        prefs(context).getString(KEY_DEFAULT_VOICE, "").orEmpty()

    fun setDefaultVoice(context: Context, voice: String) {
        prefs(context).edit().putString(KEY_DEFAULT_VOICE, voice.trim()).commit()
    }
}
