/*
 * Gives Java callers the default coroutine dispatcher and two factories. One makes a supervisor
 * job, whose failing children don't cancel their siblings; the other makes a scope over a given
 * context.
 */
package dispatch

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' default dispatcher. */
object ChatDispatchers {
    @JvmField val defaultScheduler: CoroutineDispatcher = Dispatchers.Default
}

/** kotlinx.coroutines' SupervisorJob() and CoroutineScope(context). */
object CoroutineLauncher {
    @JvmStatic fun supervisorJob(): CompletableJob = SupervisorJob()
    @JvmStatic fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
