package chatscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.chat.ui5.ChatMessage
import app.chat.ui5.MemberRole
import app.chat.ui5.composeWith

/**
 * The screen ChatComposables kind 0 shows, written from that one call (nothing in the first
 * commit builds kind 0): the [title] over the [messages], the user's under [userName]. The
 * account actions kind 0 hands in are kept for it; no first-commit code says where they are drawn.
 */
object ChatScreenKt {
    @Suppress("UNUSED_PARAMETER")
    fun ChatScreen(
        messages: List<*>?, userName: String, title: String?, onSaveProfile: Function2<*, *, *>, onLogin: Function2<*, *, *>,
        onSendCode: Function2<*, *, *>, onRegister: x7.f_2, onLogout: Function1<*, *>, onForgotCode: Function2<*, *, *>,
        onOpen: Function1<*, *>, onRefresh: Function1<*, *>, composer: Composer, changed: Int,
    ) = composeWith(composer) {
        val colors = AstroColors.current()
        Column(Modifier.padding(16.dp)) {
            if (title != null) Text(title, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
            for (message in messages.orEmpty()) {
                val line = if (message is ChatMessage) (if (message.role == MemberRole.USER) "$userName：" else "") + message.text else message.toString()
                Text(line, color = colors.textPrimary)
            }
        }
    }
}
