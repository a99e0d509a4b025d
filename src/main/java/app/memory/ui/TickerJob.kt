/*
 * None of the loops ends by itself; each stops only when its coroutine is cancelled at
 * withFrameNanos or delay.
 */
package app.memory.ui

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import x0.g1_2
import x0.*

// Writes the current time into tickSink: on every frame (mode 0) or every 30 s in seconds (other modes)
class TickerJob(private val mode: Int, private val tickSink: g1_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> while (true) {
                withFrameNanos {
                    // Frame mode writes milliseconds, while the other modes write whole seconds.
                    tickSink.h(System.currentTimeMillis())
                }
            }
            1 -> while (true) {
                // The delay comes first, so nothing is written for the first 30 s; mode 1 and the
                // other modes behave the same.
                delay(30_000L)
                val nowSec = System.currentTimeMillis() / 1000
                tickSink.h(nowSec)
            }
            else -> while (true) {
                delay(30_000L)
                tickSink.h(System.currentTimeMillis() / 1000)
            }
        }
    }
}
