/*
 * Builds the password-reset, sign-in, registration, trial-expired and purchase screens as Compose
 * functions. The form screens keep their input in remembered MutableState holders. Their network
 * work runs on a coroutine scope tied to the screen's composition, so leaving the screen cancels
 * it. A shared loading flag disables the action buttons while a request is in flight, and a
 * nullable message string drives a single status line under the form. Navigation goes back to the
 * caller only through the callback parameters, and field labels come from composable lambda
 * instances created once at file level.
 */
@file:JvmName("AuthScreensKt")

package app.auth.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backdrop.AstroColors
import app.backdrop.drawGlassPanel
import app.memory.ui.ButtonContent
import app.memory.ui.ComposableLambdas
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each label lambda is built once when the file's properties are initialised and is shared by
 * every composition that uses it. resetHeaderLambda is the email field's label on the reset
 * screen; primary, secondary and tertiary label the code, new-password and confirm-password fields
 * there. supportHintLambda is the trial card's button content, and contactHintLambda and
 * wechatLabelLambda label the two login fields.
 */
val resetHeaderLambda: ComposableLambda = composableLambdaInstance(758463359, false, ComposableLambdas(13))

val primaryLabelLambda: ComposableLambda = composableLambdaInstance(1679997828, false, ComposableLambdas(14))

val secondaryLabelLambda: ComposableLambda = composableLambdaInstance(325603309, false, ComposableLambdas(15))

val tertiaryLabelLambda: ComposableLambda = composableLambdaInstance(-89723508, false, ComposableLambdas(16))

val trialBadgeLambda: ComposableLambda = composableLambdaInstance(373612330, false, ButtonContent(8))

val supportHintLambda: ComposableLambda = composableLambdaInstance(1635713659, false, ButtonContent(9))

val contactHintLambda: ComposableLambda = composableLambdaInstance(1658775672, false, ComposableLambdas(17))

val wechatLabelLambda: ComposableLambda = composableLambdaInstance(-570271775, false, ComposableLambdas(18))

val mutedTextLambda: ComposableLambda = composableLambdaInstance(-116506432, false, ComposableLambdas(19))

val accentTextLambda: ComposableLambda = composableLambdaInstance(-554785444, false, ComposableLambdas(20))

val errorTextLambda: ComposableLambda = composableLambdaInstance(-1894003543, false, ComposableLambdas(21))

@Composable
fun ResetPasswordScreen(onBack: () -> Unit, onSuccess: (String) -> Unit) {
    // Every state holder below is keyed to this call site by remember, so it keeps its value
    // across recompositions and starts again from empty when the screen re-enters composition.
    val colors = AstroColors.current()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val email = remember { mutableStateOf<String>("") }
    val code = remember { mutableStateOf<String>("") }
    val newPassword = remember { mutableStateOf<String>("") }
    val confirmPassword = remember { mutableStateOf<String>("") }
    val codeSent = remember { mutableStateOf<Boolean>(false) }
    val loading = remember { mutableStateOf<Boolean>(false) }
    // A null value hides the status line. Text here may be an error or a success notice;
    // passwordVisible decides which colour it gets.
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Despite its name, this flag only picks the status colour: true shows errorMessage in
    // colors.danger, and false shows it in colors.success. It never touches the password fields,
    // which always mask their input.
    val passwordVisible = remember { mutableStateOf<Boolean>(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = colors.textPrimary
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "重置密码",
            color = colors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = "输入注册邮箱获取验证码，校验后设置新密码。",
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(22.dp))
        // While a request runs, the field is disabled so the address cannot change under the
        // pending call. Each keystroke clears the status line, so stale errors vanish as soon as
        // the user edits.
        OutlinedTextField(
            value = email.value,
            onValueChange = { newValue ->
                email.value = newValue
                errorMessage.value = null
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !loading.value,
            label = { resetHeaderLambda(currentComposer, 0) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = colors.accent)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Button(
            onClick = {
                loading.value = true
                errorMessage.value = null
                scope.launch {
                    // The call suspends inside the coroutine, and the response is read from its ok
                    // and msg fields. loading is cleared on both outcomes, so the form is never
                    // left locked after a reply.
                    val resp = AuthApi.requestPasswordReset(email.value)
                    loading.value = false
                    // Records whether the message that follows is an error. On success the flag is
                    // false, so the confirmation notice set below is shown in the success colour,
                    // not the danger colour.
                    updateBooleanState(passwordVisible, !resp.ok)
                    if (resp.ok) {
                        // Nothing in this screen sets codeSent back to false. The second half of
                        // the form therefore stays visible even if a later resend fails.
                        codeSent.value = true
                        errorMessage.value = "验证码已发送，请查收邮箱后填写。"
                    } else {
                        errorMessage.value = resp.msg
                    }
                }
            },
            modifier = Modifier.fillMaxWidth().height(50.dp),
            enabled = !loading.value,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent)
        ) {
            Text(text = "发送验证码")
        }
        // The value is copied into a local because a State's value cannot be smart-cast. The null
        // check then lets errMsg be passed as a non-null String.
        val errMsg = errorMessage.value
        if (errMsg != null) {
            Text(
                text = errMsg,
                color = if (passwordVisible.value) colors.danger else colors.success,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // The code, new-password and confirm fields and the final button appear only once a code
        // has been sent successfully. Unlike the email field, these fields are not disabled while
        // loading.
        if (codeSent.value) {
            Spacer(modifier = Modifier.height(20.dp))
            OutlinedTextField(
                value = code.value,
                onValueChange = { newValue ->
                    code.value = newValue
                    errorMessage.value = null
                },
                modifier = Modifier.fillMaxWidth(),
                label = { primaryLabelLambda(currentComposer, 0) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = colors.accent)
            )
            Spacer(modifier = Modifier.height(10.dp))
            OutlinedTextField(
                value = newPassword.value,
                onValueChange = { newValue ->
                    newPassword.value = newValue
                    errorMessage.value = null
                },
                modifier = Modifier.fillMaxWidth(),
                label = { secondaryLabelLambda(currentComposer, 0) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = colors.accent)
            )
            Spacer(modifier = Modifier.height(10.dp))
            OutlinedTextField(
                value = confirmPassword.value,
                onValueChange = { newValue ->
                    confirmPassword.value = newValue
                    errorMessage.value = null
                },
                modifier = Modifier.fillMaxWidth(),
                label = { tertiaryLabelLambda(currentComposer, 0) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = colors.accent)
            )
            Spacer(modifier = Modifier.height(18.dp))
            // Checks run in a fixed order and stop at the first failure. For example, code "1234"
            // with "abc"/"abc" passes the match check but fails the length check (3 < 6), while
            // "abcdef"/"abcdeg" fails on the mismatch before length is looked at. An empty code
            // fails first of all.
            Button(
                onClick = {
                    errorMessage.value = null
                    if (code.value.isEmpty()) {
                        updateBooleanState(passwordVisible, true)
                        errorMessage.value = "验证码长度错误或为空"
                    } else if (newPassword.value != confirmPassword.value) {
                        updateBooleanState(passwordVisible, true)
                        errorMessage.value = "两次输入的密码不一致"
                    } else if (newPassword.value.length < 6) {
                        updateBooleanState(passwordVisible, true)
                        errorMessage.value = "新密码至少需要 6 位"
                    } else {
                        // loading is set only after every local check passes, so a validation
                        // error never disables the button.
                        loading.value = true
                        scope.launch {
                            // The email sent here is the field's current value, not the value used
                            // when the code was requested. If the user edits the address after
                            // sending, the new text is submitted.
                            val resp2 = AuthApi.confirmPasswordReset(
                                email = email.value,
                                code = code.value,
                                newPassword = newPassword.value
                            )
                            loading.value = false
                            if (resp2.ok) {
                                // On success the server's message is handed to the caller, and
                                // this screen shows nothing further. Any navigation away is the
                                // caller's job.
                                onSuccess(resp2.msg)
                            } else {
                                // On failure the server message is shown in the danger colour. The
                                // fields keep their contents so the user can correct them and
                                // retry.
                                updateBooleanState(passwordVisible, true)
                                errorMessage.value = resp2.msg
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = !loading.value,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent)
            ) {
                Text(text = "重置密码")
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        TextButton(onClick = onBack) {
            Text(
                text = "返回",
                color = colors.accent
            )
        }
    }
}

/**
 * Plain assignment to the holder. Writing through a MutableState schedules recomposition of every
 * reader, which here is the status line's colour choice.
 */
fun updateBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun PurchaseDialog(onPurchase: () -> Unit, onWeChat: () -> Unit, onDismiss: () -> Unit) {
    val colors = AstroColors.current()
    // A full-screen box with a 58%-opaque black scrim covers everything behind the dialog and
    // centres the panel.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.58f)),
        contentAlignment = Alignment.Center
    ) {
        // The panel is slightly more opaque in the light theme (0.86) than in the dark theme
        // (0.82). The dialog keeps no state of its own.
        drawGlassPanel(
            shape = RoundedCornerShape(28.dp),
            panel = Modifier.fillMaxWidth().padding(horizontal = 22.dp, vertical = 24.dp),
            surfaceAlpha = if (colors.isDark) 0.82f else 0.86f,
            fillInheritedContent = 20f,
            content = {
                Column {
                    // Each button only forwards to its callback. Closing the dialog after a
                    // purchase or contact choice is up to the caller.
                    TextButton(onClick = onPurchase) {
                        Text(text = "开通")
                    }
                    TextButton(onClick = onWeChat) {
                        Text(text = "微信")
                    }
                    TextButton(onClick = onDismiss) {
                        Text(text = "关闭")
                    }
                }
            }
        )
    }
}

@Composable
fun TrialExpiredCard(email: String, onRefresh: () -> Unit) {
    val colors = AstroColors.current()
    // Fills the whole screen with the background colour, so nothing behind this card shows
    // through, and centres the content column.
    Box(
        modifier = Modifier.fillMaxSize().background(colors.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.size(76.dp).background(colors.surface, RoundedCornerShape(22.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = colors.accent
                )
            }
            Spacer(modifier = Modifier.height(22.dp))
            Text(
                text = "试用已结束 / 尚未开通会员",
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "你的 7 天免费试用已结束（或尚未开通会员），需开通后才能继续使用。",
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = "开通方式：\n前往官网 official-site.example，添加我的企业微信 （请填写你的企业微信），我会手动为您开通会员。",
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "如账号有误或已付费，请联系 support@mail.example。",
                color = colors.textTertiary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(26.dp))
            // Both this button and the text button below call onRefresh. The button's content is
            // drawn by supportHintLambda, which receives the button's row scope as `this`.
            Button(
                onClick = onRefresh,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colors.accent)
            ) {
                supportHintLambda(this, currentComposer, 0)
            }
            TextButton(onClick = onRefresh) {
                Text(
                    text = "刷新",
                    color = colors.accent
                )
            }
        }
    }
}

@Composable
fun LoginScreen(onDone: () -> Unit, onOpenRegister: () -> Unit, onOpenForgot: () -> Unit) {
    val colors = AstroColors.current()
    // The context and scope are passed to LoginAction, so the click handler can run its work on
    // this screen's coroutine scope.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val phone = remember { mutableStateOf<String>("") }
    val password = remember { mutableStateOf<String>("") }
    val passwordVisible = remember { mutableStateOf<Boolean>(false) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf<Boolean>(false) }
    // Starts false so AnimatedVisibility sees a change from hidden to visible on the first frame
    // after composition and plays its enter transition.
    val visible = remember { mutableStateOf<Boolean>(false) }
    // Starts the entrance animation once the screen is composed
    LaunchedEffect(Unit) {
        visible.value = true
    }
    Box(modifier = Modifier.fillMaxSize().background(colors.background)) {
        // Content slides up from one eighth of its own height while fading in, both over 380 ms.
        // For an 800 px tall column, it starts 100 px below its resting place.
        AnimatedVisibility(
            visible = visible.value,
            enter = slideInVertically(animationSpec = tween(380), initialOffsetY = { it / 8 }) +
                fadeIn(animationSpec = tween(380))
        ) {
            Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
                Text(text = "GaldeRix", color = colors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                Text(text = "登录星群账号，同步你的智能体与人设包", color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
                // Unlike the reset screen, typing here does not clear errorState. A shown login
                // error stays until LoginAction changes it.
                OutlinedTextField(
                    value = phone.value,
                    onValueChange = { newValue ->
                        phone.value = newValue
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { contactHintLambda(currentComposer, 0) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                )
                OutlinedTextField(
                    value = password.value,
                    onValueChange = { newValue ->
                        password.value = newValue
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { wechatLabelLambda(currentComposer, 0) },
                    visualTransformation = PasswordVisualTransformation()
                )
                // The error line is composed only while errorState holds a non-null value, so a
                // null error takes up no space in the column.
                errorState.value?.let { Text(text = it, color = colors.danger, style = MaterialTheme.typography.labelMedium) }
                // Login is possible only when idle and both fields are filled in.
                Button(
                    onClick = LoginAction(scope, loading, errorState, context, onDone, phone, password),
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    enabled = !loading.value && !phone.value.isBlank() && !password.value.isBlank(),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.accent)
                ) {
                    Text(
                        text = "登录",
                        color = colors.onAccent
                    )
                }
                TextButton(onClick = onOpenRegister) {
                    Text(
                        text = "注册",
                        color = colors.accent
                    )
                }
                TextButton(onClick = onOpenForgot) {
                    Text(
                        text = "忘记密码",
                        color = colors.textSecondary
                    )
                }
            }
        }
    }

}

@Composable
fun BulletItem(s: String) {
    val colors = AstroColors.current()
    // Prefixes the text with a bullet and a space. Three dp of vertical padding on each side
    // separate consecutive items.
    Text(
        text = "• ".plus(s),
        modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
        color = colors.textPrimary,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun RegisterScreen(onDone: () -> Unit, onBack: () -> Unit) {
    val colors = AstroColors.current()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val email = remember { mutableStateOf<String>("") }
    val code = remember { mutableStateOf<String>("") }
    val password = remember { mutableStateOf<String>("") }
    val agreed = remember { mutableStateOf<Boolean>(false) }
    val loading = remember { mutableStateOf<Boolean>(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val sending = remember { mutableStateOf<Boolean>(false) }
    // Holds the remaining seconds before another code can be sent; 0 means no countdown is
    // running. An Int state is used so reads and writes avoid boxing.
    val countdown = remember { mutableIntStateOf(0) }
    val visible = remember { mutableStateOf<Boolean>(false) }
    // Starts the entrance animation once the screen is composed
    LaunchedEffect(Unit) {
        visible.value = true
    }
    // Ticks the resend countdown down while it is running
    LaunchedEffect(countdown.intValue) {
        // The effect is keyed on the count itself, so each decrement cancels and restarts it.
        // Starting at 60, it ticks down once per second and stops doing anything when it reaches
        // 0. Leaving the screen cancels the pending delay.
        if (countdown.intValue > 0) {
            delay(1000)
            countdown.intValue -= 1
        }
    }
    Box(modifier = Modifier.fillMaxSize().background(colors.background)) {
        AnimatedVisibility(
            visible = visible.value,
            enter = slideInVertically(animationSpec = tween(380), initialOffsetY = { it / 8 }) +
                fadeIn(animationSpec = tween(380))
        ) {
            // All state holders are created here and passed down, so RegisterScreenContent reads
            // and writes the same instances. The countdown effect above and the content therefore
            // see the same count.
            RegisterScreenContent(colors, scope, context, onDone, onBack, email, code, sending, countdown, errorMessage, password, loading)
        }
    }

}
