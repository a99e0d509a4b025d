package app.chat.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.api.AccountApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The register form's send-code button (kind 1): marks sending, clears the error line and asks
 * the server to mail a code to the email ([SendCodeTask]). It is VoiceAgentCoroutine's case 1.
 */
class ScopeStateAction(
    private val scope: CoroutineScope,
    private val sending: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val email: MutableState<String>,
    private val countdown: MutableIntState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        sending.value = true
        error.value = null
        scope.launch(block = SendCodeTask(email, countdown, error, sending, null))
    }
}

/**
 * BackgroundTask's switch 3, as its own class (the merged class can't be built): asks the server
 * to mail a code to the email; the 60 s resend countdown starts only once the code went out. A
 * failure shows the server's message; sending ends either way.
 */
@Suppress("UNCHECKED_CAST")
class SendCodeTask(
    private val email: MutableState<*>,
    private val countdown: MutableIntState,
    private val error: MutableState<*>,
    private val sending: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            AccountApi.sendCode(email.value as String)
            countdown.intValue = 60
        } catch (exception: Exception) {
            (error as MutableState<String?>).value = exception.message ?: "验证码发送失败"
        } finally {
            (sending as MutableState<Boolean>).value = false
        }
    }
}
