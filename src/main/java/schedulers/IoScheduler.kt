/*
 * Exposes Dispatchers.IO as a static field that Java can read.
 */
package schedulers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' IO dispatcher. */
object IoScheduler {
    @JvmField val shared: CoroutineDispatcher = Dispatchers.IO
}
