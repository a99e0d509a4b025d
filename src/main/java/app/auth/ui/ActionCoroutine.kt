/*
 * Runs one of two suspend jobs as a launch block: a password reset or a spoken voice preview. Each
 * constructor fixes kind and fills the untyped slots first, second, third and extra, and invoke
 * casts those slots back by kind, so a constructor and its branch must agree on what each slot
 * holds.
 */
package app.auth.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.agents.VoicePlayback
import com.misatia.chat.data.AliyunVoiceService
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.VoiceAgent
import com.misatia.chat.data.api.AccountApi
import kotlinx.coroutines.CoroutineScope

class ActionCoroutine : suspend (CoroutineScope) -> Unit
{
    // Preview setup: kind 1, with context, config, agent and voiceId in the slots that the else
    // branch of invoke casts back.
    constructor(
        context: Context,
        config: ApiConfig,
        agent: VoiceAgent,
        voiceId: String,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>
    )
    {
        kind = 1
        first = context
        second = config
        third = agent
        extra = voiceId
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
    }

    /** VoiceProfileAction's call: the preview's constructor with the compiler's continuation. */
    constructor(
        context: Context, config: ApiConfig, agent: VoiceAgent, voiceId: String, firstState: MutableState<Any?>,
        secondState: MutableState<Any?>, thirdState: MutableState<Any?>, completion: kotlin.coroutines.Continuation<*>?,
    ) : this(context, config, agent, voiceId, firstState, secondState, thirdState)

    // Reset setup: kind 0. The three leading states supply the resetPassword arguments in order,
    // extra keeps the callback, and first, second and third keep the error, loading and success
    // states.
    constructor(
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        onResult: (String) -> Unit,
        first: MutableState<Any?>,
        second: MutableState<Any?>,
        third: MutableState<Any?>
    )
    {
        kind = 0
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        extra = onResult
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope)
    {
        when (kind)
        {
            0 ->
            {
                val result = runCatching {
                    // The casts sit inside runCatching, so a state that does not hold a String
                    // fails the same way as a failed request and ends up in the error state.
                    AccountApi.resetPassword(
                        firstState.value as String,
                        secondState.value as String,
                        thirdState.value as String
                    )
                }

                val onResult = extra as (String) -> Unit
                // A success only calls onResult; the error, loading and success states are left as
                // they were on this path.
                if (result.isSuccess) {
                    onResult("密码已重置，请用新密码登录")
                }

                val errorState = first as MutableState<Any?>
                val loadingState = second as MutableState<Any?>
                val successState = third as MutableState<Any?>
                val throwable = result.exceptionOrNull()
                // On failure the exception message goes to the error state, or a fallback text if
                // the message is null. Loading is switched off, and the success flag that
                // ActionLambda set true before launch goes back to false.
                if (throwable != null) {
                    errorState.value = throwable.message ?: "重置失败，请检查验证码"
                    AuthStates.setLoading(loadingState, false)
                    successState.value = false
                }
            }

            else ->
            {
                val context = first as Context
                val config = second as ApiConfig
                val voice = third as VoiceAgent
                val voiceId = extra as String

                // A failed synthesis still ends the preview, only without audio.
                val audio = runCatching {
                    // The greeting embeds voice.name, so each agent previews with its own name.
                    AliyunVoiceService.synthesize(
                        context,
                        config,
                        "你好，我是" + voice.name + "，今天想和你说说话。",
                        voiceId
                    )
                }.getOrNull()

                // firstState is cleared before playback; playPreview is called even when audio is
                // null.
                firstState.value = null
                VoicePlayback.playPreview(secondState, context, thirdState, audio)
            }
        }
    }

    // Only the constructors set this, to 0 or 1; 0 selects the reset branch and any other value
    // selects the preview.
    val kind: Int
    val firstState: MutableState<Any?>
    val secondState: MutableState<Any?>
    val thirdState: MutableState<Any?>
    val first: Any?
    val second: Any?
    val third: Any?
    val extra: Any?
}
