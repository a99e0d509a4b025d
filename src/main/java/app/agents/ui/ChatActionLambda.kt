package app.agents.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.ApiEndpointPolicy
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.VoiceAgent
import effects.HapticEffects
import effects.HapticType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.chat.ui5.VoiceTask
import timer.FocusTimerHost
import app.settings.VoiceCloneJob

/**
 * Several click handlers sharing one class; [caseIndex] selects the handler that runs,
 * and the captured slots hold different values for each handler.
 */
class ChatActionLambda : () -> Unit {
    /**
     * The type this slot holds depends on caseIndex. In handler 0 it is the text that must be
     * non-blank. In handler 1 it is a loading flag (Boolean), in handler 2 the endpoint address,
     * and in handler 3 the current ApiConfig or null.
     */
    val primary: MutableState<Any?>
    /**
     * Handlers 0 and 1 write a user-facing message here, and null clears it. Handler 2 reads it as
     * the model string. Handler 3 reads it as the List<VoiceAgent> used to look up a display name.
     */
    val message: MutableState<Any?>
    /**
     * Handler 0 keeps the running Job here. Handler 1 reads the API key from it, and handler 2
     * reads the service type from it, such as "asr" or "tts". Handler 3 writes a
     * "<voiceId>:sample_clone" marker into it.
     */
    val progress: MutableState<Any?>
    /**
     * Handlers 0 and 3 clear this slot before launching work, and handler 1 sets it to true.
     * Handler 2 stores its validation error here.
     */
    val pending: MutableState<Any?>
    val phase: MutableState<Any?>
    val output: MutableState<Any?>
    val detail: MutableState<Any?>
    /**
     * This is a CoroutineScope in handlers 0, 1 and 3. In handler 2 it holds the AuxiliaryService
     * being edited, or null when a new one is being created.
     */
    val vScope: Any?
    val extra: Any
    /**
     * This holds a Context in handlers 0 and 3 and a MutableState in handler 1. In handler 2 it
     * holds the onSave callback.
     */
    val context: Any
    /**
     * This holds the FocusTimerHost in handler 0 and a MutableState in handler 1. It holds the
     * model list in handler 2 and the audio Uri in handler 3.
     */
    val target: Any

    /**
     * Each constructor fixes this to a value from 0 to 3. The value must match the slot types that
     * invoke casts to, or the casts throw ClassCastException.
     */
    val caseIndex: Int

    /**
     * This constructor builds handler 0. The extra state is stored as Any and is cast back to
     * MutableState when the coroutine is launched.
     */
    constructor(
        primary: MutableState<Any?>,
        message: MutableState<Any?>,
        context: Context,
        scope: CoroutineScope,
        progress: MutableState<Any?>,
        pending: MutableState<Any?>,
        phase: MutableState<Any?>,
        output: MutableState<Any?>,
        detail: MutableState<Any?>,
        host: FocusTimerHost,
        extra: MutableState<Any?>
    ) {
        caseIndex = 0
        this.primary = primary
        this.message = message
        this.context = context
        this.vScope = scope
        this.progress = progress
        this.pending = pending
        this.phase = phase
        this.output = output
        this.detail = detail
        this.target = host
        this.extra = extra
    }

    /**
     * This constructor builds handler 1. Both context and target receive MutableState objects
     * here, not a Context or a host.
     */
    constructor(
        scope: CoroutineScope,
        primary: MutableState<Any?>,
        message: MutableState<Any?>,
        progress: MutableState<Any?>,
        pending: MutableState<Any?>,
        phase: MutableState<Any?>,
        output: MutableState<Any?>,
        detail: MutableState<Any?>,
        extra: MutableState<Any?>,
        context: MutableState<Any?>,
        target: MutableState<Any?>
    ) {
        caseIndex = 1
        this.vScope = scope
        this.primary = primary
        this.message = message
        this.progress = progress
        this.pending = pending
        this.phase = phase
        this.output = output
        this.detail = detail
        this.extra = extra
        this.context = context
        this.target = target
    }

    /**
     * This constructor builds handler 2. The target list is later cast to a list of Pair, and each
     * first is compared against the model string.
     */
    constructor(
        service: AuxiliaryService?,
        target: List<*>,
        primary: MutableState<Any?>,
        message: MutableState<Any?>,
        progress: MutableState<Any?>,
        pending: MutableState<Any?>,
        phase: MutableState<Any?>,
        output: MutableState<Any?>,
        detail: MutableState<Any?>,
        extra: MutableState<Any?>,
        onSave: (AuxiliaryService) -> Unit
    ) {
        caseIndex = 2
        this.context = onSave
        this.vScope = service
        this.primary = primary
        this.message = message
        this.progress = progress
        this.pending = pending
        this.phase = phase
        this.target = target
        this.output = output
        this.detail = detail
        this.extra = extra
    }

    /**
     * This constructor builds handler 3. The voice id is kept in extra as a plain String, and the
     * Uri is kept in target.
     */
    constructor(
        context: Context,
        uri: Uri,
        scope: CoroutineScope,
        voiceId: String,
        primary: MutableState<Any?>,
        message: MutableState<Any?>,
        progress: MutableState<Any?>,
        pending: MutableState<Any?>,
        phase: MutableState<Any?>,
        output: MutableState<Any?>,
        detail: MutableState<Any?>
    ) {
        caseIndex = 3
        this.extra = voiceId
        this.vScope = scope
        this.primary = primary
        this.message = message
        this.progress = progress
        this.pending = pending
        this.context = context
        this.target = uri
        this.phase = phase
        this.output = output
        this.detail = detail
    }

    /**
     * Only the branch chosen by caseIndex runs. Every branch casts the Any-typed slots back to the
     * types its constructor stored.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val context = this.context as Context
                val scope = vScope as CoroutineScope
                val host = target as FocusTimerHost
                // Whitespace-only text counts as blank. In that case only the message is set and
                // nothing is launched.
                if ((primary.value as String).isBlank()) {
                    message.value = "先写下一句期望再扔瓶子"
                } else {
                    (progress.value as Job?)?.cancel()
                    // The earlier Job is cancelled before its reference is dropped. This keeps a
                    // repeated tap from leaving the old coroutine running beside the new one.
                    progress.value = null
                    pending.value = null
                    // The phase is switched and the old output, detail and message are cleared
                    // before launch, so nothing left from the previous run stays visible.
                    phase.value = SendState.THROWING
                    HapticEffects.play(context, HapticType.BOTTLE_PLOP)
                    output.value = null
                    detail.value = null
                    message.value = null
                    // The new coroutine receives the same state objects that this handler just
                    // reset.
                    scope.launch(
                        block = FocusTimerCoroutine(
                            host,
                            context,
                            phase,
                            primary,
                            scope,
                            output,
                            detail,
                            extra as MutableState<Any?>,
                            pending,
                            progress,
                            message
                        )
                    )
                }
            }

            1 -> {
                val scope = vScope as CoroutineScope
                when {
                    // The loading check runs before the key check. With loading true and a blank
                    // key, the user sees the loading message rather than the missing-key one.
                    primary.value as Boolean -> {
                        message.value = "配置加载中，稍等一下再搜"
                    }
                    (progress.value as String).isBlank() -> {
                        message.value = "先填 API Key 才能搜索模型"
                    }
                    else -> {
                        message.value = null
                        // The pending flag is raised before the coroutine starts, and the same
                        // state is passed to VoiceTask.
                        pending.value = true
                        scope.launch(
                            block = VoiceTask(
                                phase,
                                output,
                                progress,
                                detail,
                                extra as MutableState<Any?>,
                                message,
                                context as MutableState<Any?>,
                                target as MutableState<Any?>,
                                pending
                            )
                        )
                    }
                }
            }

            2 -> {
                val onSave = context as (AuxiliaryService) -> Unit
                val current = vScope as AuxiliaryService?
                val models = target as List<Pair<*, *>>
                val extraState = extra as MutableState<Any?>
                // A blank address short-circuits to a fixed error. Otherwise validateEndpoint
                // receives the address, the model and the service type, and any non-null result is
                // treated as an error text.
                val validationError = if ((primary.value as String).isBlank()) {
                    "请填写接口地址"
                } else {
                    ApiEndpointPolicy.validateEndpoint(
                        primary.value as String,
                        message.value as String,
                        progress.value as String
                    )
                }
                if (validationError != null) {
                    // When validation fails, the error is shown through pending and onSave is
                    // never called.
                    pending.value = validationError
                } else {
                    // Editing keeps the existing id, while a new service gets the current epoch
                    // milliseconds as a string id.
                    val id = current?.id ?: System.currentTimeMillis().toString()
                    val model = message.value as String
                    var name = phase.value as String
                    // A blank name is replaced with a fixed label for the five known types. Any
                    // other type falls back to the display name paired with the model, or to the
                    // model itself. For example, type "chat", model "m1" and models [("m1","Model
                    // One")] give "Model One", while an unlisted model "m2" gives "m2".
                    if (name.isBlank()) {
                        name = when (progress.value as String) {
                            "asr" -> "语音识别"
                            "tts" -> "语音合成"
                            "vision" -> "识图"
                            "image" -> "图片生成"
                            "weather" -> "天气"
                            else -> models.firstOrNull { it.first == model }?.second as String? ?: model
                        }
                    }
                    // The argument order is id, model, name, address, output, detail, type, extra
                    // value and a fresh timestamp. Reordering these would put values into the
                    // wrong fields.
                    onSave(
                        AuxiliaryService(
                            id,
                            model,
                            name,
                            primary.value as String,
                            output.value as String,
                            detail.value as String,
                            progress.value as String,
                            extraState.value as String,
                            System.currentTimeMillis()
                        )
                    )
                }
            }

            else -> {
                // This is handler 3, which the else branch covers because caseIndex can only be 3
                // here.
                val voiceId = extra as String
                val scope = vScope as CoroutineScope
                val context = this.context as Context
                val audioUri = target as Uri
                val currentConfig = primary.value as ApiConfig?
                if (currentConfig != null) {
                    // The display name comes from the first agent whose id matches, and falls back
                    // to the raw id when none does.
                    val voiceName = (message.value as List<VoiceAgent>)
                        .firstOrNull { it.id == voiceId }
                        ?.name
                        ?: voiceId
                    // The marker is derived from the voice id. For example, id "v7" gives
                    // "v7:sample_clone". Pending is cleared before the clone job starts.
                    progress.value = "$voiceId:sample_clone"
                    pending.value = null
                    scope.launch(
                        block = VoiceCloneJob(
                            context,
                            currentConfig,
                            audioUri,
                            voiceName,
                            phase,
                            voiceId,
                            message,
                            output,
                            detail,
                            pending,
                            progress
                        )
                    )
                }
            }
        }
    }

    /**
     * Content passes every argument straight to n0.d0_2.b, except that sceneStrategies and
     * providers are replaced with null.
     */
    companion object {
        /**
         * NavDisplay's restart (HomeScreenLambda tag 1) under the name it calls: the back stack,
         * modifier, content alignment, onBack, the three lists the release's NavDisplay took (the
         * entry decorators first; the stand-in uses none of them), the three transition specs and
         * the entry provider, handed on to NavDisplay (n0.d0_2.b).
         */
        @JvmStatic
        fun Content(
            backStack: List<*>, modifier: androidx.compose.ui.Modifier, contentAlignment: androidx.compose.ui.Alignment,
            onBack: Function0<*>, entryDecorators: List<*>, sceneStrategies: List<*>, providers: List<*>,
            transitionSpec: Function1<*, *>, popTransitionSpec: Function1<*, *>, predictivePopTransitionSpec: Function2<*, *, *>,
            entryProvider: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int,
        ) = n0.d0_2.b(
            backStack, modifier, contentAlignment, onBack, entryDecorators, null, null, transitionSpec, popTransitionSpec,
            predictivePopTransitionSpec, entryProvider, composer, changed,
        )
    }
}
