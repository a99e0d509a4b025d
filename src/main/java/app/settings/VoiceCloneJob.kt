package app.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AliyunVoiceService
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.VoiceDesignResult
import com.misatia.chat.data.VoiceProfileStore

internal suspend fun VoiceCloneJob(
    context: Context,
    config: ApiConfig,
    sampleUri: Uri,
    voiceName: String,
    sampleInputState: MutableState<String>,
    profileKey: String,
    profilesState: MutableState<List<com.misatia.chat.data.VoiceAgent>>,
    voiceMapState: MutableState<Map<String, com.misatia.chat.data.VoiceProfile>>,
    pendingState2: MutableState<VoiceDesignResult?>,
    errorState: MutableState<String?>,
    busyState: MutableState<String?>,
) {
    // Any exception from cloning lands in onFailure, so the result fields are only touched when
    // cloning succeeded.
    runCatching {
        AliyunVoiceService.cloneVoiceFromSample(
            context,
            config,
            sampleUri,
            sampleInputState.value.trim(),
            voiceName,
        )
    }.onSuccess { result ->
        VoiceProfileStore.setSampleCloneVoice(context, profileKey, result.voiceId, "${voiceName}音频克隆音色")
        val profiles = profilesState.value
        // Recomputed only after the store write above, so the map is built with the new voice
        // already bound.
        voiceMapState.value = VoiceProfileStore.ensureAll(context, profiles)
        pendingState2.value = null
        sampleInputState.value = ""
        errorState.value = "音频克隆成功，已绑定 $voiceName 的普通语音"
    }.onFailure { error ->
        errorState.value = "克隆失败：${error.message}"
    }
    // Cleared after either outcome, so the busy indicator never stays set after a failure.
    busyState.value = null
}
