package app.memory.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.MemoryExtractor
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Periodic memory extraction for a chat session.
 *
 * Does nothing unless [enabled] is set and [paused] is not at start. Otherwise it reads the
 * session's records and hands them to [MemoryExtractor] once an hour. A failed pass is ignored.
 */
class MemoryExtractionLoop(
    private val enabled: MutableState<Boolean>,
    private val paused: MutableState<Boolean>,
    private val context: Context,
    private val sessionId: String,
) {
    suspend fun run() {
        // Both flags are read only here, so changing them after the loop has started neither stops
        // nor pauses it.
        if (!enabled.value || paused.value) return
        while (true) {
            // A failed pass is swallowed and retried on the next cycle. The loop ends only when
            // the coroutine is cancelled, which surfaces at delay.
            runCatching {
                MemoryExtractor.maybeExtract(context, sessionId, SessionStore.recordsFlow(context, sessionId).first())
            }
            // 60 × 60,000 ms = 3,600,000 ms, one hour between passes.
            delay(60L * 60_000L)
        }
    }
}
