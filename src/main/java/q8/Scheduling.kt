@file:Suppress("ClassName")

// R8-shortened names of kotlinx.coroutines.scheduling: d_2 is the IO scheduler (d_2.j is
// Dispatchers.IO).
package q8

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object d_2 {
    @JvmField
    val j: CoroutineDispatcher = Dispatchers.IO
}
