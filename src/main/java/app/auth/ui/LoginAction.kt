package app.auth.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.ui.performLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The login button: raises loading, clears the error line and signs in with the typed email and
 * password; performLogin stores the account and calls onLogin, or puts the server's message in
 * the error line.
 */
@Suppress("UNCHECKED_CAST")
class LoginAction(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val context: Context,
    private val onLogin: () -> Any?,
    private val emailState: MutableState<*>,
    private val passwordState: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        (loadingState as MutableState<Boolean>).value = true
        (errorState as MutableState<String?>).value = null
        scope.launch {
            performLogin(
                context,
                emailState as MutableState<String>,
                passwordState as MutableState<String>,
                errorState as MutableState<String>,
                loadingState,
            ) { onLogin() }
        }
    }
}
