package app.auth.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.api.AccountApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The register button: raises loading, clears the error line and registers with email, code and
 * password, then stores the account as a login does and calls onRegistered. These are the steps
 * of ChatActionsCoroutine.registerAccount, whose file can't be built (it reaches MutatorMutex's
 * private fields).
 */
class RegisterSubmitAction(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val localError: MutableState<String?>,
    private val context: Context,
    private val onRegistered: () -> Unit,
    private val email: MutableState<String>,
    private val code: MutableState<String>,
    private val password: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        loading.value = true
        localError.value = null
        scope.launch {
            try {
                val resp = AccountApi.register(email.value, code.value, password.value)
                AccountStore.onLogin(context, resp.email, resp.token, resp.role, resp.createdAt, resp.plan, resp.planExpiresAt)
                AccountStore.refresh(context)
                onRegistered()
            } catch (e: Exception) {
                localError.value = e.message ?: "注册失败，请重试"
            } finally {
                loading.value = false
            }
        }
    }
}
