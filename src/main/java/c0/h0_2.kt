@file:Suppress("ClassName", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package c0

import androidx.compose.runtime.Composer

/** A scene's content as the navigation display shows it (kind 16): the scene's own composable. */
class h0_2(val kind: Int, val target: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            ((target as r4.c_2<*>).content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
