/*
 * Turns a no-argument callback into one of four actions chosen by kind: validating and launching a
 * password reset, starting a chat coroutine, testing a voice connection, or creating agent
 * settings. The state fields are reused with different roles per kind, and each branch casts
 * target and extra to what its constructor stored before launching a coroutine on scope.
 */
package app.auth.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.ui3.ChatActionCoroutine
import app.settings.VoiceConnectionTestTask
import garnerio.AgentSettingsTask
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.VoiceAgent
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionLambda : () -> Unit
{
    // Builds kind 3, handled by the else branch: target is the VoiceAgent and extra is the
    // Context.
    constructor(
        target: VoiceAgent,
        scope: CoroutineScope,
        phoneState: MutableState<Any?>,
        passwordState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        extra: Context,
        loadingState: MutableState<Any?>,
        confirmState: MutableState<Any?>,
        successState: MutableState<Any?>
    )
    {
        this.kind = 3
        this.target = target
        this.scope = scope
        this.phoneState = phoneState
        this.passwordState = passwordState
        this.errorState = errorState
        this.extra = extra
        this.loadingState = loadingState
        this.confirmState = confirmState
        this.successState = successState
    }

    // Builds kind 1: target is the Persona and extra is the Context for ChatActionCoroutine.
    constructor(
        scope: CoroutineScope,
        target: Persona,
        extra: Context,
        phoneState: MutableState<Any?>,
        passwordState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        confirmState: MutableState<Any?>,
        successState: MutableState<Any?>
    )
    {
        this.kind = 1
        this.scope = scope
        this.target = target
        this.extra = extra
        this.phoneState = phoneState
        this.passwordState = passwordState
        this.errorState = errorState
        this.loadingState = loadingState
        this.confirmState = confirmState
        this.successState = successState
    }

    // Kind comes from the caller. For kinds 0 and 2, invoke treats target as a state; extra is the
    // result callback for kind 0 and a Context for kind 2.
    constructor(
        scope: CoroutineScope,
        phoneState: MutableState<Any?>,
        passwordState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        confirmState: MutableState<Any?>,
        successState: MutableState<Any?>,
        target: MutableState<Any?>,
        extra: Any?,
        kind: Int
    )
    {
        this.kind = kind
        this.scope = scope
        this.phoneState = phoneState
        this.passwordState = passwordState
        this.errorState = errorState
        this.loadingState = loadingState
        this.confirmState = confirmState
        this.successState = successState
        this.target = target
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Unit =
        when (kind) {
            // The checks run in order and stop at the first failure. A blank phoneState and a
            // password shorter than 8 characters show the same message: 7 characters fail, 8 pass.
            // A null in either state throws here, because the cast is not guarded.
            0 -> {
                val code = target as MutableState<Any?>
                val onResult = extra as (String) -> Unit
                when {
                    (phoneState.value as String).isBlank() -> {
                        errorState.value = "请填写验证码；密码至少 8 位"
                        AuthStates.setLoading(loadingState, false)
                    }
                    (passwordState.value as String).length < 8 -> {
                        errorState.value = "请填写验证码；密码至少 8 位"
                        AuthStates.setLoading(loadingState, false)
                    }
                    // Uses equals, so "abc12345" against "abc12346" fails and loading is cleared.
                    passwordState.value != confirmState.value -> {
                        errorState.value = "两次输入的密码不一致"
                        AuthStates.setLoading(loadingState, false)
                    }
                    else -> {
                        // successState becomes true before the coroutine runs, and ActionCoroutine
                        // resets it to false if the reset fails.
                        successState.value = true
                        errorState.value = null
                        // The argument order maps code, phoneState and passwordState to
                        // resetPassword's inputs, and errorState, loadingState and successState to
                        // the coroutine's failure outputs.
                        scope.launch(
                            block = ActionCoroutine(code, phoneState, passwordState, onResult, errorState, loadingState, successState)
                        )
                    }
                }
                // Each branch ends in Unit so the when expression matches the () -> Unit return
                // type.
                Unit
            }
            1 -> {
                val mode = target as Persona
                val onResult = extra as Context
                scope.launch(
                    block = ChatActionCoroutine(mode, onResult, phoneState, passwordState, errorState, loadingState, confirmState, successState, null)
                )
                Unit
            }
            // The states act as text fields here. API key, base URL, realtime model and TTS model
            // are copied over the ApiConfig held in phoneState to build a candidate config to
            // test.
            2 -> {
                val connectionState = target as MutableState<Any?>
                val onResult = extra as Context
                val candidate = (phoneState.value as ApiConfig?)?.copy(
                    dashscopeApiKey = passwordState.value as String,
                    dashscopeBaseUrl = errorState.value as String,
                    realtimeModel = loadingState.value as String,
                    aliyunTtsModel = confirmState.value as String
                )
                // If phoneState holds no ApiConfig, nothing happens. Otherwise the in-progress
                // text is shown and the old result cleared before the test task starts.
                if (candidate != null) {
                    successState.value = "测试中"
                    connectionState.value = null
                    scope.launch(block = VoiceConnectionTestTask(onResult, candidate, connectionState, successState))
                }
                Unit
            }
            else -> {
                // Runs only when phoneState holds an ApiConfig, which is passed to
                // AgentSettingsTask as the config.
                val voice = target as VoiceAgent
                val onResult = extra as Context
                (phoneState.value as ApiConfig?)?.let {
                    // The marker is the voice id plus ":create", so id v7 gives "v7:create".
                    passwordState.value = "${voice.id}:create"
                    errorState.value = null
                    scope.launch(
                        block = AgentSettingsTask(onResult, it, voice, loadingState, confirmState, errorState, successState, passwordState, null)
                    )
                }
                Unit
            }
        }

    // The state field names fit the reset flow only; the other kinds give the same fields other
    // roles.
    val kind: Int
    val target: Any?
    val scope: CoroutineScope
    val phoneState: MutableState<Any?>
    val passwordState: MutableState<Any?>
    val errorState: MutableState<Any?>
    val extra: Any?
    val loadingState: MutableState<Any?>
    val confirmState: MutableState<Any?>
    val successState: MutableState<Any?>

}
