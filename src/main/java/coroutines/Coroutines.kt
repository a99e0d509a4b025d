// Readable stand-in names (package "coroutines") for kotlinx.coroutines (the shortened j8 names).
package coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/** kotlinx.coroutines.delay. */
suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

/** launch$default(scope, context, block, mask), as j8.w_2.t; scopeOf = CoroutineScope(context); supervisorJob = SupervisorJob(). */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, block: Function2<*, *, *>, mask: Int): kotlinx.coroutines.Job =
        j8.w_2.t(scope, context, block, mask)

    @JvmStatic
    fun scopeOf(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    @JvmStatic
    fun supervisorJob(): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.SupervisorJob()
}
