package app.auth.ui

import com.misatia.chat.data.api.AccountApi

/** The answer of one reset step: whether it went through, and the text to show. */
class AuthResult(val ok: Boolean, val msg: String)

/**
 * The two password-reset requests of ResetPasswordScreen, handed on to the account server.
 * A failure carries the server's message.
 */
object AuthApi {
    suspend fun requestPasswordReset(email: String): AuthResult =
        runCatching { AccountApi.forgotCode(email) }.fold(
            { AuthResult(true, "验证码已发送，5 分钟内有效") },
            { AuthResult(false, it.message ?: "发送失败，请稍后再试") },
        )

    suspend fun confirmPasswordReset(email: String, code: String, newPassword: String): AuthResult =
        runCatching { AccountApi.resetPassword(email, code, newPassword) }.fold(
            { AuthResult(true, "密码已重置，请用新密码登录") },
            { AuthResult(false, it.message ?: "重置失败，请检查验证码") },
        )
}
