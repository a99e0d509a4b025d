package com.misatia.chat

import android.os.Build
import android.window.OnBackInvokedDispatcher
import app.navigation.back.BackDispatcherOwner
import app.navigation.back.OnBackInvokedInput
import app.navigation.back.OnBackPressedInput
import app.navigation.dispatch.BackEventDispatcher

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.auth.ui.LoginScreen
import app.auth.ui.RegisterScreen
import app.auth.ui.ResetPasswordScreen
import app.auth.ui.TrialExpiredCard
import app.chat.ui3.HomeShell
import app.chat.ui3.KeepAliveSync
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AccountStore
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import app.backdrop.AstroThemeHolder
import app.backdrop.LocalAstroColors
import app.backdrop.ThemeLambda
import com.misatia.chat.data.ThemeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity(), BackDispatcherOwner {
    /** The system back: the pages' callbacks (NavDisplay), else the activity's own back. */
    private val backDispatcher = BackEventDispatcher { onBackPressedDispatcher.onBackPressed() }

    override fun getDispatcher(): BackEventDispatcher = backDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backDispatcher.addInput(OnBackPressedInput(onBackPressedDispatcher))
        if (Build.VERSION.SDK_INT >= 33) {
            backDispatcher.addInput(OnBackInvokedInput(onBackInvokedDispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT))
        }
        setContent { AppTheme { AppStart() } }
    }

    companion object {
        // Static fields the recovered code reads only for the class's initialisation.
        @JvmField val initTrigger: Int = 0
        @JvmField val initMarker: Int = 0
        @JvmField val z: Int = 0
        @JvmField val stability: Int = 0
    }
}

/**
 * The saved appearance (设置 → 外观, ThemeStore): the dark mode picks the light or dark colours,
 * a custom accent replaces theirs, and the font scale sizes the type through ThemeLambda kind 0.
 */
@Composable
internal fun AppTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val mode = remember { ThemeStore.darkModeFlow(context) }.collectAsState("system").value
    val accent = remember { ThemeStore.accentFlow(context) }.collectAsState("").value
    val scale = remember { ThemeStore.fontScaleFlow(context) }.collectAsState(1.0f).value
    val dark = if (mode == "system") isSystemInDarkTheme() else mode == "dark"
    val base = if (dark) AstroThemeHolder.darkColors else AstroThemeHolder.lightColors
    val colors = runCatching { base.copy(accent = Color(android.graphics.Color.parseColor(accent))) }.getOrDefault(base)
    val scheme = (if (dark) darkColorScheme() else lightColorScheme()).copy(primary = colors.accent, background = colors.background)
    CompositionLocalProvider(LocalAstroColors provides colors) {
        ThemeLambda(scheme, scale, rememberComposableLambda(0x7e3a, true, content)).invoke(currentComposer, 1)
    }
}

/**
 * The first screen. A user with no account signs in here (or registers, or resets a password);
 * one whose access has ended meets the account gate. After sign-in the home shell shows (its ME
 * tab holds the Me page).
 */
@Composable
private fun AppStart() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val account = AccountStore.flow(context).collectAsState(AccountState()).value
    // Access is recomputed for today (from the server when it answers), so an ended trial shows.
    LaunchedEffect(account.token) {
        AccountStore.refresh(context)
        // The keep-alive service runs while an account is signed in (KeepAliveSync).
        @Suppress("UNCHECKED_CAST")
        launch(block = KeepAliveSync(context, mutableStateOf(account), null) as suspend CoroutineScope.() -> Unit)
    }
    // Signing in or out starts the auth pages again at login.
    val authPage = remember(account.token) { mutableStateOf("login") }
    when {
        account.token.isBlank() -> when (authPage.value) {
            "register" -> RegisterScreen(onDone = { authPage.value = "login" }, onBack = { authPage.value = "login" })
            "reset" -> ResetPasswordScreen(onBack = { authPage.value = "login" }, onSuccess = {
                // The reset's message (密码已重置…) shows over the login page, from the main thread.
                android.os.Handler(android.os.Looper.getMainLooper()).post { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
                authPage.value = "login"
            })
            else -> LoginScreen(onDone = {}, onOpenRegister = { authPage.value = "register" }, onOpenForgot = { authPage.value = "reset" })
        }
        !account.access -> TrialExpiredCard(account.email) { scope.launch { AccountStore.refresh(context) } }
        else -> HomeShell(LocalContext.current as MainActivity)
    }
}
