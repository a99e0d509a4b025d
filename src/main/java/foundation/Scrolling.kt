// foundation's scroll modifier under readable made-up names (package foundation).
package foundation

import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

typealias ScrollPosition = androidx.compose.foundation.ScrollState

object Scrolling {
    @JvmStatic fun scroll(modifier: Modifier, state: ScrollPosition, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)
}
