@file:Suppress("UNCHECKED_CAST")

package app.agents.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The drift bottle page (DriftBottleScreen) as ChatComposableLambda calls it: with the caller's composer. */
fun RetryActionSlot(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { DriftBottleScreen(onBack) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
