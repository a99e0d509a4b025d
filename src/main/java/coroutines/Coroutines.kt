@file:Suppress("UNCHECKED_CAST")

// Readable stand-in names for kotlinx.coroutines: CoroutineScope is the real scope type,
// CoroutineLauncher the builders R8 merged (launch$default, CoroutineScope(context), SupervisorJob()).
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/** kotlinx.coroutines.delay. */
suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

object CoroutineLauncher {
    /** launch$default(scope, context, block, mask): mask bit 0 leaves the context out, bit 1 the start. */
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            CoroutineStart.DEFAULT,
            block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        )

    /** CoroutineScope(context). */
    @JvmStatic
    fun scopeOf(context: CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /** SupervisorJob(). */
    @JvmStatic
    fun supervisorJob(): CompletableJob = SupervisorJob()
}
