// Helpers R8 outlined from the agent pages' list items (package support).
package support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import runtime.readLocal

object UiHelpers {
    /** Spacer(Modifier.height(gap)), then the local's current value. */
    @JvmStatic
    fun spacedLocal(modifier: Modifier, gap: Float, composer: Composer, local: CompositionLocal<*>): Any? {
        layout.Layouts.gap(layout.SizeModifiers.height(modifier, gap), composer)
        return composer.readLocal(local)
    }

    @JvmStatic fun join3(a: String?, b: String?, c: String?): String = "$a$b$c"
}
