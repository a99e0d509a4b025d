// Readable stand-in names (package "coroutines") for kotlinx.coroutines (the shortened j8 names).
package coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/** launch$default(scope, context, block, mask), as j8.w_2.t. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, block: Function2<*, *, *>, mask: Int): kotlinx.coroutines.Job =
        j8.w_2.t(scope, context, block, mask)
}
