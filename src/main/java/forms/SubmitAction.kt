package forms

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.auth.ui.AuthApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ChatComposables kind 2's full-width button, written from that call: a new password is set with
 * the email, the code and the password typed twice, as the reset page does; a failed check or the
 * server's refusal goes to [error]; a success clears it and says so in a Toast.
 */
@Suppress("UNCHECKED_CAST")
class SubmitAction(
    val scope: CoroutineScope, val loading: MutableState<Any?>, val context: Context, val email: MutableState<Any?>,
    val code: MutableState<Any?>, val password: MutableState<Any?>, val confirm: MutableState<Any?>, val error: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        val newPassword = password.value as String
        error.value = when {
            (code.value as String).isEmpty() -> "验证码长度错误或为空"
            newPassword != confirm.value -> "两次输入的密码不一致"
            newPassword.length < 6 -> "新密码至少需要 6 位"
            else -> null
        }
        if (error.value != null) return
        loading.value = true
        scope.launch {
            val result = AuthApi.confirmPasswordReset(email.value as String, code.value as String, newPassword)
            loading.value = false
            error.value = if (result.ok) null else result.msg
            if (result.ok) Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
