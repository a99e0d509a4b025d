/*
 * Lets code that holds a raw Composer show the account card. accountCard wraps the private
 * AccountCard composable in a lambda and runs it with the caller's composer. AccountCard builds
 * the page: a back button, then a glass card with a title, a login status line and a full-width
 * close button. The page keeps no state of its own; it re-renders only from the token and the two
 * callbacks passed in.
 */
package account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.backdrop.GlassSurface
import app.backdrop.currentAstroColors

/** The account card page (ComposeContentLambda kind 2), called in its compiled shape. */
object AccountViews {
    /**
     * Shows whether a login token is held, with a back button and a close button (which clears the
     * card's dialog flag). The token itself is not shown.
     */
    @JvmStatic
    fun accountCard(
        token: String,
        onBack: () -> Unit,
        onClose: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) {
        // The composable lambda captures the three arguments, so AccountCard is built from them
        // when the lambda runs.
        val content: @Composable () -> Unit = { AccountCard(token, onBack, onClose) }
        // A composable lambda compiles to a function of (Composer, Int), so this cast lets a plain
        // method call it with the caller's composer. The caller's changed bits are not passed on;
        // 0 goes in their place.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun AccountCard(token: String, onBack: () -> Unit, onClose: () -> Unit) {
    // Colors come from the current backdrop theme, so text follows that theme rather than fixed
    // values.
    val colors = currentAstroColors()
    // statusBarsPadding comes before the 16 dp padding, so the back button sits 16 dp below the
    // status bar and not under it.
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
        TextButton(onClick = onBack) { Text("返回", color = colors.textSecondary) }
        Spacer(Modifier.height(8.dp))
        GlassSurface(RoundedCornerShape(18.dp), Modifier.fillMaxWidth()) {
            Column(Modifier.padding(18.dp)) {
                Text(
                    "账号", color = colors.textPrimary, fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.height(6.dp))
                // The status switches on isBlank, so an empty token and a token of only spaces
                // both give the logged-out text.
                Text(
                    if (token.isBlank()) "未登录" else "已登录",
                    color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(14.dp))
                Button(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text("关闭") }
            }
        }
    }
}
