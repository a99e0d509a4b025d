/*
 * Renders the registration form as one column: e-mail, a code field beside a send-code button,
 * password, an optional error line, the register button and a link back to login. Every input and
 * flag is a MutableState holder owned by the caller, which the screen reads and writes directly.
 * The screen's only remembered state is its two click actions. The send-code tap goes to a
 * remembered ScopeStateAction, the register tap to a remembered RegisterSubmitAction, and the
 * login link straight to onSwitchMode. Enabled states and labels are recomputed from the holders
 * on each recomposition.
 */
package app.auth.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.chat.ui3.ScopeStateAction
import app.backdrop.AstroColors
import kotlinx.coroutines.CoroutineScope

/**
 * 注册页主体：邮箱、验证码、密码输入，获取验证码与注册按钮，以及去登录的入口。
 */
@Composable
fun AnimatedVisibilityScope.RegisterScreenContent(
    c: AstroColors,
    scope: CoroutineScope,
    context: Context,
    onRegistered: () -> Unit,
    onSwitchMode: () -> Unit,
    email: MutableState<String>,
    code: MutableState<String>,
    sending: MutableState<Boolean>,
    countdown: MutableIntState,
    localError: MutableState<String?>,
    password: MutableState<String>,
    loading: MutableState<Boolean>,
) {
    // Because the column sits below the status bar, the 64dp top spacer is measured from the
    // status bar's bottom edge, not the screen top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(horizontal = 26.dp),
    ) {
        Spacer(Modifier.height(64.dp))
        Text(
            text = "注册星群账号",
            color = c.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = "邮箱验证码注册，一个账号玩转 GaldeRix",
            modifier = Modifier.padding(top = 6.dp),
            color = c.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(28.dp))
        // Each keystroke writes into the caller's email holder, and that value also gates both the
        // send-code button and the register button below.
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("邮箱") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(cursorColor = c.accent, focusedBorderColor = c.accent),
        )
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the code field whatever width the 10dp spacer and the send button
            // leave, so the button keeps its natural width.
            OutlinedTextField(
                value = code.value,
                onValueChange = { code.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("验证码") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(cursorColor = c.accent, focusedBorderColor = c.accent),
            )
            Spacer(Modifier.width(10.dp))
            // Send-code button: highlighted and clickable only while idle, off cooldown and with an e-mail entered
            Box(
                modifier = Modifier
                    .height(52.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(
                        if (!sending.value && countdown.intValue <= 0 && !email.value.isBlank()) c.accent else c.disabled,
                        RoundedCornerShape(14.dp),
                    )
                    .clickable(
                        enabled = !sending.value && countdown.intValue == 0 && !email.value.isBlank(),
                        onClick = remember(scope) {
                            // Keyed only on scope, and the holders themselves rather than their
                            // current values are passed, so the action is not rebuilt as the user
                            // types.
                            ScopeStateAction(scope, sending, localError, email, countdown, 1)
                        },
                    )
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = when {
                        // The countdown branch wins over sending. With countdown 42 the label
                        // reads "42s 后重发" even while sending is true. Only at 0 or below do the
                        // sending or default labels show.
                        countdown.intValue > 0 -> "${countdown.intValue}s 后重发"
                        sending.value -> "发送中…"
                        else -> "获取验证码"
                    },
                    color = if (countdown.intValue <= 0 && !sending.value) c.onAccent else c.textSecondary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("密码") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(cursorColor = c.accent, focusedBorderColor = c.accent),
        )
        // The error line takes space only while localError is non-null; setting it back to null
        // removes it and the layout closes up.
        localError.value?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 10.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        Spacer(Modifier.height(24.dp))
        // Register needs no load in progress, a non-blank e-mail, a code of exactly six characters
        // and a password of at least eight. A five-character code or a seven-character password
        // keeps it disabled. Length counts characters of any kind, since KeyboardType.Number is
        // only a keyboard hint.
        val canRegister = !loading.value && !email.value.isBlank() &&
            code.value.length == 6 && password.value.length >= 8
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            enabled = canRegister,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = c.accent, contentColor = c.onAccent),
            onClick = remember(scope, context, onRegistered) {
                // Keyed on scope, context and onRegistered, so a new callback from the caller
                // yields a new action; the text holders need no key.
                RegisterSubmitAction(scope, loading, localError, context, onRegistered, email, code, password)
            },
        ) {
            // loading both swaps the label and, through canRegister, disables the button while it
            // is true.
            Text(if (loading.value) "注册中…" else "注册")
        }
        Spacer(Modifier.height(14.dp))
        // clip precedes clickable so the ripple follows the 8dp corners, and padding follows
        // clickable so the 4dp margin is touchable.
        Text(
            text = "已有账号？去登录",
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onSwitchMode)
                .padding(vertical = 4.dp),
            color = c.accent,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
