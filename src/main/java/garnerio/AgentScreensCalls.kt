@file:Suppress("FunctionName")

package garnerio

import androidx.compose.runtime.Composer
import app.chat.ui5.composeWith
import app.settings.SettingsRow

/**
 * AgentScreensKt under the class name Kotlin callers give it (a file's facade can't be named from
 * Kotlin). ChatComposeLambda kind 8 calls AgentDetailScreen with a row's title, subtitle and click
 * (本地人设包), not an agent's id and name: it is the settings row, not the life page.
 */
object AgentScreensCalls {
    @JvmStatic
    fun AgentDetailScreen(title: String, subtitle: String, onClick: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { SettingsRow(title, subtitle) { onClick.invoke() } }
}
