@file:Suppress("ClassName")

package p4

import androidx.compose.runtime.Composer
import app.lifecycle2.NavEntry

/**
 * navigation3's entry-content lambdas under their shortened name; [kind] picks the body. Kind 1
 * (the lifecycle decorator of SettingsActionLambda kind 5): the entry's own content.
 */
class f_2(val entry: NavEntry<*>, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            1 -> entry.a(composer, changed and 1)
            else -> throw IllegalArgumentException("f_2 kind $kind")
        }
    }
}
