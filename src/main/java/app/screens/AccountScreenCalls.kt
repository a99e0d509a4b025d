package app.screens

import androidx.compose.runtime.Composer
import com.misatia.chat.data.AccountState

/**
 * AccountScreen in its compiled shape (composer, $changed, $default), as the screen lambdas call it
 * from outside a composable: it runs through AccountScreenInvoker, the screen's own restart lambda.
 * The account state must hold an AccountState.
 */
fun AccountScreen(
    account: Any?,
    onOpenSettings: () -> Unit,
    onOpenTokenUsage: () -> Unit,
    onOpenLogin: () -> Unit,
    onLogout: () -> Unit,
    onOpenAbout: () -> Unit,
    onBack: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    AccountScreenInvoker(
        account as AccountState, onOpenSettings, onOpenTokenUsage, onOpenLogin, onLogout, onOpenAbout, onBack,
        changed, default,
    ).invoke(composer, 0)
}
