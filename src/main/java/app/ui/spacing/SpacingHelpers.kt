// Helpers R8 outlined from ModelConfigContent's header (a spacer, then a read) and its concat.
package app.ui.spacing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import support.UiHelpers

object SpacingHelpers {
    @JvmStatic fun concat(a: String, b: String): String = a + b

    /** Spacer(Modifier.height(gap)), then the local's current value. */
    @JvmStatic
    fun spacerThenLocal(modifier: Modifier, gap: Int, composer: Composer, local: CompositionLocal<*>): Any? =
        UiHelpers.spacedLocal(modifier, gap.toFloat(), composer, local)

    /** Spacer(Modifier.height(gap)), then the state's value. */
    @JvmStatic
    fun spacerThenState(modifier: Modifier, gap: Int, composer: Composer, state: State<*>): Any? =
        helpers.LayoutHelpers.spacedValue(modifier, gap.toFloat(), composer, state)
}
