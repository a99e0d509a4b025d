package app.auth.ui

import androidx.compose.runtime.internal.ComposableLambda

/** The login form's field labels, the same lambdas LoginScreen shows ("邮箱", "密码"). */
object AuthComposables {
    @JvmField val emailLabel: ComposableLambda = contactHintLambda
    @JvmField val passwordLabel: ComposableLambda = wechatLabelLambda
}
