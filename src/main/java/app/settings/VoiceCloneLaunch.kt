package app.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AliyunVoiceService
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.VoiceProfileStore
import kotlinx.coroutines.CoroutineScope

/**
 * The voice clone from an audio sample (ChatActionLambda kind 3 launches it; the VoiceCloneJob
 * function runs it in place): the sample's transcript in [sampleInputState], the voice bound to
 * [profileKey], the outcome in [errorState], [busyState] cleared at the end.
 */
class VoiceCloneJob(
    private val context: Context,
    private val config: ApiConfig,
    private val sampleUri: Uri,
    private val voiceName: String,
    private val sampleInputState: MutableState<Any?>,
    private val profileKey: String,
    private val profilesState: MutableState<Any?>,
    private val voiceMapState: MutableState<Any?>,
    private val pendingState2: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val busyState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from cloning lands in onFailure, so the result fields are only touched when
        // cloning succeeded.
        runCatching {
            AliyunVoiceService.cloneVoiceFromSample(
                context,
                config,
                sampleUri,
                (sampleInputState.value as String).trim(),
                voiceName,
            )
        }.onSuccess { result ->
            VoiceProfileStore.setSampleCloneVoice(context, profileKey, result.voiceId, "${voiceName}音频克隆音色")
            val profiles = profilesState.value
            // Recomputed only after the store write above, so the map is built with the new voice
            // already bound.
            voiceMapState.value = VoiceProfileStore.ensureAll(context, profiles as List<Nothing>)
            pendingState2.value = null
            sampleInputState.value = ""
            errorState.value = "音频克隆成功，已绑定 $voiceName 的普通语音"
        }.onFailure { error ->
            errorState.value = "克隆失败：${error.message}"
        }
        // Cleared after either outcome, so the busy indicator never stays set after a failure.
        busyState.value = null
    }
}
