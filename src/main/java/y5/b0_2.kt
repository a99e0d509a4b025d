@file:Suppress("ClassName", "UNCHECKED_CAST")

package y5

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.backdrop.astroColors
import app.chat.ConfigOptionAction
import app.chat.ui.AgentSettingsContent
import app.chat.ui5.MomentSettingsLambda
import app.settings.ComposableActionHost
import com.misatia.chat.data.MomentCommentLimits

/** The settings screens' composables R8 merged into y5.b0_2, called with the caller's composer. */
object b0_2 {
    /**
     * The moment rules dialog (星圈规则, DispatchLambda's last kind): the rules [limits] start a
     * draft the sliders change (MomentSettingsLambda's default kind); 保存 hands the draft to
     * [onChange] (ComposableActionHost mode 1), 取消 and a tap outside call [onDismiss].
     */
    @JvmStatic
    fun k(limits: MomentCommentLimits, onChange: Function1<Any?, Unit>, onDismiss: Function0<Unit>, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { MomentRulesDialog(limits, onChange, onDismiss) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}

@Composable
private fun MomentRulesDialog(limits: MomentCommentLimits, onChange: Function1<Any?, Unit>, onDismiss: Function0<Unit>) {
    val colors = astroColors()
    val draft = remember(limits) { mutableStateOf<Any?>(limits) }
    val confirm = remember(onChange, draft) { ComposableActionHost(onChange, draft as MutableState<*>, 1) }
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = confirm as @Composable () -> Unit,
        dismissButton = { TextButton(onClick = { onDismiss() }) { AgentSettingsContent(colors, 7)(this) } },
        title = ConfigOptionAction(27) as @Composable () -> Unit,
        text = remember(colors, draft) { MomentSettingsLambda(colors, draft as MutableState<*>, 16) } as @Composable () -> Unit,
        containerColor = colors.surface,
    )
}
