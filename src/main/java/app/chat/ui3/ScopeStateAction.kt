package app.chat.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.api.AccountApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The register form's send-code button (kind 1): marks sending, clears the error line and asks
 * the server to mail a code to the email; the 60 s resend countdown starts only once the code
 * went out (the steps of BackgroundTask's switch 3). A failure shows the server's message.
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
        scope.launch {
            try {
                AccountApi.sendCode(email.value)
                countdown.intValue = 60
            } catch (exception: Exception) {
                error.value = exception.message ?: "验证码发送失败"
            } finally {
                sending.value = false
            }
        }
    }
}
