/*
 * Connects settings screens' Compose state to the persistence and remote helpers. Each top-level
 * suspend function does one of three things: it loads stored values into MutableState holders, it
 * validates those holders and writes them back, or it runs a remote generation step and copies the
 * result into them. The functions keep no state of their own; the caller's MutableState objects
 * serve as both input and output, so they must be the ones the UI reads. The save functions and
 * the remote calls wrap their work in try or runCatching and report errors as a status value, a
 * snackbar or a preview message, while loading has no such guard. AgentSettingsTask packages three
 * of these jobs as one callable that takes a CoroutineScope, and which job it runs depends on the
 * constructor that built it.
 */
package garnerio

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.settings.Done
import app.settings.buildVoicePrompt
import app.settings.playPreviewAudio
import com.misatia.chat.data.AgentEndpointConfig
import com.misatia.chat.data.AgentModelProfile
import com.misatia.chat.data.AgentModelStore
import com.misatia.chat.data.AliyunVoiceService
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.ApiEndpointPolicy
import com.misatia.chat.data.PersonaAssistant
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.VoiceAgent
import com.misatia.chat.data.VoiceProfileStore
import com.misatia.chat.data.models.Persona
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the editor's state from the stored profile for target. The API keys come from
 * SettingsStore under the slot names main and fallback, not from the profile. A blank or
 * whitespace-only provider is shown as deepseek, so a profile saved with provider "" opens with
 * deepseek selected. Nothing is caught here, so a store error reaches the caller with some holders
 * already updated.
 */
suspend fun loadAgentSettings(context: Context, target: String, enabled: androidx.compose.runtime.MutableState<Boolean>, provider: androidx.compose.runtime.MutableState<String>, baseUrl: androidx.compose.runtime.MutableState<String>, model: androidx.compose.runtime.MutableState<String>, apiKey: androidx.compose.runtime.MutableState<String>, autoVision: androidx.compose.runtime.MutableState<Boolean?>, fallbackEnabled: androidx.compose.runtime.MutableState<Boolean>, fallbackProvider: androidx.compose.runtime.MutableState<String>, fallbackBaseUrl: androidx.compose.runtime.MutableState<String>, fallbackModel: androidx.compose.runtime.MutableState<String>, fallbackApiKey: androidx.compose.runtime.MutableState<String>) {
    val profile = AgentModelStore.get(context, target)
    // The top-level enabled flag is read, not main.enabled. saveAgentSettings writes the same
    // value to both, so they agree for any profile saved there.
    enabled.value = profile.enabled
    provider.value = profile.main.provider.ifBlank { "deepseek" }
    baseUrl.value = profile.main.baseUrl
    model.value = profile.main.model
    apiKey.value = SettingsStore.readAgentApiKey(context, target, "main")
    autoVision.value = profile.autoVision
    fallbackEnabled.value = profile.fallback.enabled
    fallbackProvider.value = profile.fallback.provider.ifBlank { "deepseek" }
    fallbackBaseUrl.value = profile.fallback.baseUrl
    fallbackModel.value = profile.fallback.model
    fallbackApiKey.value = SettingsStore.readAgentApiKey(context, target, "fallback")
}

/**
 * Writes back what loadAgentSettings filled, using the same target and slot names. Base URLs and
 * model names are trimmed, while provider and keys are stored exactly as typed. The autoVision
 * holder here is non-null, unlike the Boolean? holder on the load side.
 */
suspend fun saveAgentSettings(context: Context, target: String, snackbarHostState: SnackbarHostState, name: String, enabled: androidx.compose.runtime.MutableState<Boolean>, provider: androidx.compose.runtime.MutableState<String>, baseUrl: androidx.compose.runtime.MutableState<String>, model: androidx.compose.runtime.MutableState<String>, fallbackEnabled: androidx.compose.runtime.MutableState<Boolean>, fallbackProvider: androidx.compose.runtime.MutableState<String>, fallbackBaseUrl: androidx.compose.runtime.MutableState<String>, fallbackModel: androidx.compose.runtime.MutableState<String>, autoVision: androidx.compose.runtime.MutableState<Boolean>, mainKey: androidx.compose.runtime.MutableState<String>, fallbackKey: androidx.compose.runtime.MutableState<String>) {
    try {
        val profile = AgentModelProfile(
            enabled = enabled.value,
            main = AgentEndpointConfig(
                enabled = enabled.value,
                provider = provider.value,
                baseUrl = baseUrl.value.trim(),
                model = model.value.trim(),
            ),
            fallback = AgentEndpointConfig(
                enabled = fallbackEnabled.value,
                provider = fallbackProvider.value,
                baseUrl = fallbackBaseUrl.value.trim(),
                model = fallbackModel.value.trim(),
            ),
            autoVision = autoVision.value,
        )
        // The profile is saved before either key. If this call throws, no key is written; if a key
        // write throws, the profile stays saved and the catch shows the error.
        AgentModelStore.save(context, target, profile)
        SettingsStore.saveAgentApiKey(context, target, "main", mainKey.value)
        SettingsStore.saveAgentApiKey(context, target, "fallback", fallbackKey.value)
        // Confirms the save with name inserted into the message. showSnackbar suspends until the
        // message is dismissed, so the function returns only after that.
        snackbarHostState.showSnackbar("已保存「$name」的独立模型配置")
    } catch (e: Exception) {
        // When the exception has no message, a fixed save-failed text is shown instead.
        snackbarHostState.showSnackbar(e.message ?: "保存失败")
    }
}

/**
 * Asks PersonaAssistant to fill in missing persona fields and spreads the result across the
 * editor's text holders. A failure or a null result falls back to the unchanged persona, so the
 * fields are rewritten with the persona's own values. loading stays true for the duration of the
 * call, and ready is set afterwards whether or not the suggestion succeeded.
 */
suspend fun suggestPersonaFields(persona: Persona, loading: androidx.compose.runtime.MutableState<Boolean>, context: Context, ready: androidx.compose.runtime.MutableState<Boolean>, personaState: androidx.compose.runtime.MutableState<Persona>, nicknames: androidx.compose.runtime.MutableState<String>, background: androidx.compose.runtime.MutableState<String>, emotionalBaseline: androidx.compose.runtime.MutableState<String>, expressionStyle: androidx.compose.runtime.MutableState<String>, catchphrases: androidx.compose.runtime.MutableState<String>, forbiddenWords: androidx.compose.runtime.MutableState<String>, behaviorRules: androidx.compose.runtime.MutableState<String>, personaAnchor: androidx.compose.runtime.MutableState<String>, identityProfiles: androidx.compose.runtime.MutableState<String>) {
    loading.value = true
    val suggested = runCatching {
        PersonaAssistant.suggestMissingFields(context, persona)
    }.getOrNull() ?: persona
    loading.value = false
    ready.value = true
    personaState.value = suggested
    // List fields are shown as one string joined with a full-width comma, so nicknames [a, b]
    // becomes a，b and an empty list gives an empty string.
    nicknames.value = suggested.nicknames.joinToString("，")
    background.value = suggested.background
    emotionalBaseline.value = suggested.emotionalBaseline
    expressionStyle.value = suggested.expressionStyle
    catchphrases.value = suggested.catchphrases.joinToString("，")
    forbiddenWords.value = suggested.forbiddenWords.joinToString("，")
    behaviorRules.value = suggested.behaviorRules
    personaAnchor.value = suggested.personaAnchor
    identityProfiles.value = suggested.identityProfiles.joinToString("，")
}

/**
 * Validates the chat base URL and the TTS URL, then merges the screen's values into the stored
 * ApiConfig for target.value and reports the outcome through status as a Done.
 */
suspend fun saveEndpointSettings(context: Context, baseUrl: androidx.compose.runtime.MutableState<String>, target: androidx.compose.runtime.MutableState<String>, ttsUrl: androidx.compose.runtime.MutableState<String>, status: androidx.compose.runtime.MutableState<Done>, model: androidx.compose.runtime.MutableState<String>, apiKey: androidx.compose.runtime.MutableState<String>, endpoint: androidx.compose.runtime.MutableState<String>, voice: androidx.compose.runtime.MutableState<String>, language: androidx.compose.runtime.MutableState<String>, style: androidx.compose.runtime.MutableState<String>, tags: androidx.compose.runtime.MutableState<List<com.misatia.chat.data.ImageModelSlot>>, mode: androidx.compose.runtime.MutableState<String>, enabled: androidx.compose.runtime.MutableState<Boolean>, provider: androidx.compose.runtime.MutableState<String>) {
    try {
        // validateEndpoint returns an error text or null. The elvis chain checks the TTS URL only
        // when the base URL passes, so only the first error found is reported.
        val keyError = ApiEndpointPolicy.validateEndpoint(baseUrl.value, target.value)
            ?: ApiEndpointPolicy.validateEndpoint(ttsUrl.value, field = "tts")
        if (keyError != null) {
            status.value = Done(false, keyError)
            // Returning here leaves the stored config untouched.
            return
        }
        // Reading first and copying keeps every field this screen does not edit exactly as it was
        // stored.
        val old = SettingsStore.readApiConfig(context, target.value)
        // Each holder is written to the config field named beside it, for example endpoint to
        // ttsApiKey and style to weatherKey. No value is trimmed on this path.
        SettingsStore.saveApiConfig(
            context,
            target.value,
            old.copy(
                baseUrl = baseUrl.value,
                model = model.value,
                apiKey = apiKey.value,
                ttsApiKey = endpoint.value,
                ttsBaseUrl = ttsUrl.value,
                ttsModel = voice.value,
                ttsVoice = language.value,
                weatherKey = style.value,
                imageModels = tags.value,
                imageRules = mode.value,
                imageRouterEnabled = enabled.value,
                imageRouterModel = provider.value,
            ),
        )
        // An empty message marks success.
        status.value = Done(true, "")
    } catch (e: Exception) {
        // An exception from reading or saving ends as a failed Done that carries its message, or a
        // fixed fallback text when there is none.
        status.value = Done(false, e.message ?: "保存失败")
    }
}

/**
 * Creates a voice for agent from a prompt built from its name, records it as the agent's custom
 * voice, rebuilds voiceMap for the whole voiceList and plays the returned preview.
 */
suspend fun designCustomVoice(context: Context, config: ApiConfig, agent: VoiceAgent, voiceList: androidx.compose.runtime.MutableState<List<VoiceAgent>>, voiceMap: androidx.compose.runtime.MutableState<Map<String, com.misatia.chat.data.VoiceProfile>>, previewStatus: androidx.compose.runtime.MutableState<String>, previewPath: androidx.compose.runtime.MutableState<String>, errorState: androidx.compose.runtime.MutableState<String?>) {
    runCatching { AliyunVoiceService.createVoice(context, config, buildVoicePrompt(agent.name), agent.name) }
        .onSuccess {
            VoiceProfileStore.setCustomVoice(context, agent.id, it.voiceId, "${agent.name}专属音色")
            voiceMap.value = VoiceProfileStore.ensureAll(context, voiceList.value)
            playPreviewAudio(previewStatus, context, previewPath, it.previewPath)
            // This is written after playPreviewAudio, so it is the status left in place even if
            // that call also writes previewStatus.
            previewStatus.value = "专属音色已生成"
        }
        .onFailure { previewStatus.value = "生成失败：${it.message}" }
    // errorState is cleared on both success and failure; AgentSettingsTask passes its busyKey
    // holder in this position.
    errorState.value = null
}

/**
 * The launchable tasks of this file's bodies as their callers build them (R8 merged them into one
 * class): designing an agent's own voice (ActionLambda kind 3), saving the persona editor's
 * fields (CallToggleAction variant 2, SavePersonaAction's work) and suggesting the persona's
 * missing fields (CallToggleAction variant 1). The trailing continuation is the compiler's.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class AgentSettingsTask private constructor(private val body: suspend (CoroutineScope) -> Unit) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs whichever body the chosen constructor built. Only the persona-saving body uses the
     * scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = body(scope)

    /**
     * Builds the voice-design task. The completion argument is ignored, and the casts are
     * unchecked, so a holder of another type fails only when its value is used.
     */
    constructor(
        context: Context, config: ApiConfig, agent: VoiceAgent, voiceList: MutableState<*>, voiceMap: MutableState<*>,
        previewStatus: MutableState<*>, previewPath: MutableState<*>, busyKey: MutableState<*>, completion: Continuation<*>?,
    ) : this({
        designCustomVoice(
            context, config, agent, voiceList as MutableState<List<VoiceAgent>>,
            voiceMap as MutableState<Map<String, com.misatia.chat.data.VoiceProfile>>, previewStatus as MutableState<String>,
            previewPath as MutableState<String>, busyKey as MutableState<String?>,
        )
    })

    /**
     * Builds the persona-saving task, which creates a new SavePersonaAction from these arguments
     * each time the task runs and invokes it with the task's scope.
     */
    constructor(
        context: Context, persona: Persona, snackbarHostState: SnackbarHostState, onSaved: () -> Unit,
        traits: MutableState<String>, nickname: MutableState<String>, speakingStyle: MutableState<String>, backstory: MutableState<String>,
        interests: MutableState<String>, dislikes: MutableState<String>, catchphrase: MutableState<String>, closing: MutableState<String>,
        tags: MutableState<String>, completion: Continuation<*>?,
    ) : this({ scope ->
        SavePersonaAction(context, persona, snackbarHostState, onSaved, traits, nickname, speakingStyle, backstory, interests, dislikes, catchphrase, closing, tags)
            .invoke(scope)
    })

    /**
     * Builds the field-suggestion task. The arguments follow the order of suggestPersonaFields,
     * with loading placed before context.
     */
    constructor(
        persona: Persona, loading: MutableState<*>, context: Context, ready: MutableState<*>, personaState: MutableState<*>,
        nicknames: MutableState<*>, background: MutableState<*>, emotionalBaseline: MutableState<*>, expressionStyle: MutableState<*>,
        catchphrases: MutableState<*>, forbiddenWords: MutableState<*>, behaviorRules: MutableState<*>, personaAnchor: MutableState<*>,
        identityProfiles: MutableState<*>, completion: Continuation<*>?,
    ) : this({
        suggestPersonaFields(
            persona, loading as MutableState<Boolean>, context, ready as MutableState<Boolean>, personaState as MutableState<Persona>,
            nicknames as MutableState<String>, background as MutableState<String>, emotionalBaseline as MutableState<String>,
            expressionStyle as MutableState<String>, catchphrases as MutableState<String>, forbiddenWords as MutableState<String>,
            behaviorRules as MutableState<String>, personaAnchor as MutableState<String>, identityProfiles as MutableState<String>,
        )
    })
}
