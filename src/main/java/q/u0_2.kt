@file:Suppress("ClassName")

package q

import app.lifecycle2.NavEntry

/**
 * Lambdas R8 merged into one class; [kind] picks the body. Kind 2 (the lifecycle decorator of
 * SettingsActionLambda kind 5): whether an entry of the back stack is [captured]'s entry (same
 * content key).
 */
class u0_2(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> (p1 as? NavEntry<*>)?.contentKey == (captured as NavEntry<*>).contentKey
        else -> throw IllegalArgumentException("u0_2 kind $kind")
    }
}
