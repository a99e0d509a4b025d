@file:Suppress("UNCHECKED_CAST")

package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The create-agent page (CreateAgentScreen) as ChatComposableLambda calls it: with the caller's composer. */
fun AddAgentSheetContent(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { CreateAgentScreen(onBack) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
