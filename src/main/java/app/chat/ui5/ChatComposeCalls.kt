@file:Suppress("UNCHECKED_CAST", "FunctionName")

package app.chat.ui5

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import app.chat.ui6.UiActions

/** ChatComposeKt's composables under the class name Kotlin callers give it (a file's facade can't be named from Kotlin). */
object ChatComposeCalls {
    /** A caption over its text; a click runs [onClick] (ChatComposeLambda kind 2, which nothing composes; [onCopy] is not called). */
    @JvmStatic
    fun MessageRow(title: String, text: String, onCopy: Function1<*, *>, onClick: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) {
            val colors = astroColors()
            Column(Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(vertical = 8.dp)) {
                Text(title, color = colors.textSecondary, style = MaterialTheme.typography.labelMedium)
                Text(text, color = colors.textPrimary, style = MaterialTheme.typography.bodyMedium)
            }
        }

    @JvmStatic
    fun ChatMessageBubble(message: ChatMessage, avatar: Bitmap, onLongPress: Function0<*>, onTap: Function0<*>, composer: Composer, changed: Int) =
        app.chat.ui5.ChatMessageBubble(message, avatar, onLongPress, onTap, composer, changed)
}

/** The two state setters of the menus (16 opens, 17 closes), the same as StateAction's. */
typealias MutableStateAction = StateAction

/**
 * The items of the home's ＋ menu (ChatComposeLambda kind 6, kind 4): 创建群聊 runs [onFirst], 扫一扫
 * [onSecond]; each closes the menu first.
 */
class ComposeLambda(val onFirst: Function0<*>, val onSecond: Function0<*>, val expanded: MutableState<*>, val kind: Int) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeWith(composer) {
        for ((label, action) in listOf(14 to onFirst, 13 to onSecond)) {
            DropdownMenuItem(text = composableLambdaInstance(label, false, UiActions(label)) as @Composable () -> Unit, onClick = {
                (expanded as MutableState<Any?>).value = false
                action.invoke()
            })
        }
    }
}
