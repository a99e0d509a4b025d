/*
 * Suspending setup helpers that report results by writing into Compose MutableState slots rather
 * than returning values. createVoice fetches a realtime voice id and, if one comes back, builds
 * and starts a RealtimeVoiceCallEngine. loadModels fetches the provider's model list and opens the
 * picker. VoiceTask wraps loadModels in a coroutine block, casting untyped slots unchecked, so a
 * mistyped slot fails only when its value is read.
 */
package app.chat.ui5

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AliyunVoiceService
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.LocalEngine
import com.misatia.chat.data.RealtimeVoiceCallEngine
import app.agents.ui.findShakeFriend as findNewFriend
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import com.misatia.chat.data.RealtimeVoiceListener as VoiceCallListener

/**
 * On failure only setupError and setupHint are set and no engine is made; on success voiceId and
 * realtimeEngine are filled.
 */
suspend fun createVoice(context: Context, config: ApiConfig, creatingVoice: MutableState<Boolean>, setupError: MutableState<String?>, setupHint: MutableState<String?>, voiceId: MutableState<String?>, realtimeEngine: MutableState<RealtimeVoiceCallEngine?>, voiceCallEndReason: VoiceCallListener, effectiveSelectedVoiceName: String) {
    // runCatching turns any exception from the service into null, so a throw is handled like a
    // blank id.
    val result = runCatching { AliyunVoiceService.ensureLongyanRealtimeVoice(context, config) }.getOrNull()
    // Cleared before the result is checked, so the flag drops on both failure and success.
    creatingVoice.value = false
    if (result == null || result.isBlank()) {
        setupError.value = "音色生成失败"
        setupHint.value = "请检查网络后重试，或先使用系统陪伴音色"
        return
    }
    // realtimeEngine already holds the engine when start runs; start gets the new voice id and the
    // selected voice name.
    voiceId.value = result; val engine = RealtimeVoiceCallEngine(context, voiceCallEndReason); realtimeEngine.value = engine; engine.start(config, result, effectiveSelectedVoiceName)
}

// The flag is only cleared when the search completes without throwing.
suspend fun addAgents(context: Context, providers: List<AddedAgent>, setupCoroutineScope: CoroutineScope, onErrorMessageUpdated: MutableState<Job?>, setupHintState: MutableState<String?>, onVoiceIdResolved: MutableState<String?>, voiceCallEndReason: MutableState<Persona?>, agentName: MutableState<String?>, mutableRealtimeVoiceCallAlibabaAgentState: MutableState<String>, addingFriend: MutableState<Boolean>) { findNewFriend(context, providers, setupCoroutineScope, onErrorMessageUpdated, setupHintState, onVoiceIdResolved, voiceCallEndReason, agentName, mutableRealtimeVoiceCallAlibabaAgentState); addingFriend.value = false }

/**
 * Builds ApiConfig from the slots' current values. The fetched list replaces modelOptions even
 * when empty; empty sets loadError, otherwise selectedModel is reset to empty and the picker
 * shown. Any Exception sets loadError to its message or a fallback, and finally always clears
 * loadingModels.
 */
suspend fun loadModels(provider: MutableState<String>, baseUrl: MutableState<String>, apiKey: MutableState<String>, model: MutableState<String>, loadError: MutableState<String?>, modelOptions: MutableState<List<String>>, selectedModel: MutableState<String>, loadingModels: MutableState<Boolean>, showModelPicker: MutableState<Boolean>) { try { val config = ApiConfig(provider.value, baseUrl.value, apiKey.value, model.value); val models = LocalEngine.listModels(config); modelOptions.value = models; when { modelOptions.value.isEmpty() -> loadError.value = "服务商没有返回模型列表"; else -> { selectedModel.value = ""; showModelPicker.value = true } } } catch (e: Exception) { loadError.value = e.message ?: "拉取模型列表失败" } finally { loadingModels.value = false } }

/** The model search ChatActionLambda kind 1 launches: [loadModels] with the slots the click captured. */
@Suppress("UNCHECKED_CAST")
fun VoiceTask(
    provider: MutableState<Any?>, baseUrl: MutableState<Any?>, apiKey: MutableState<Any?>, model: MutableState<Any?>,
    modelOptions: MutableState<Any?>, loadError: MutableState<Any?>, selectedModel: MutableState<Any?>,
    showModelPicker: MutableState<Any?>, loadingModels: MutableState<Any?>,
): suspend CoroutineScope.() -> Unit = {
    loadModels(
        provider as MutableState<String>, baseUrl as MutableState<String>, apiKey as MutableState<String>,
        model as MutableState<String>, loadError as MutableState<String?>, modelOptions as MutableState<List<String>>,
        selectedModel as MutableState<String>, loadingModels as MutableState<Boolean>, showModelPicker as MutableState<Boolean>,
    )
}
