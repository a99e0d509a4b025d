// Helpers R8 outlined from the agent pages' list items (package helpers): a spacer, then a read.
package helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

object LayoutHelpers {
    /** Spacer(Modifier.height(gap)), then the state's value. */
    @JvmStatic
    fun spacedValue(modifier: Modifier, gap: Float, composer: Composer, state: State<*>): Any? {
        layout.Layouts.gap(layout.SizeModifiers.height(modifier, gap), composer)
        return state.value
    }

    @JvmStatic fun join4(a: String?, b: String?, c: String?, d: String?): String = "$a$b$c$d"
}
