/*
 * Runs one memory-store update for a single star on a coroutine, then calls onDone.a(16): mode 0
 * refreshes the star, mode 1 flips its pinned flag, and any other mode flips its immortal flag.
 */
package app.memory.ui

import android.content.Context
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore
import kotlinx.coroutines.CoroutineScope
import d2.a

class StarUpdateTask(
    private val mode: Int,
    private val context: Context, private val storeKey: String,
    private val star: MemoryStar, private val onDone: d2.a_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                MemoryStore.refresh(this@StarUpdateTask.context, this@StarUpdateTask.storeKey, this@StarUpdateTask.star.id)
                (this@StarUpdateTask.onDone as d2.b_2).a(16)
            }
            1 -> {
                // The new flag is the negation of the captured star's value, not a value reread
                // from the store.
                MemoryStore.setPinned(this@StarUpdateTask.context, this@StarUpdateTask.storeKey, this@StarUpdateTask.star.id,
                    !this@StarUpdateTask.star.pinned)
                (this@StarUpdateTask.onDone as d2.b_2).a(16)
            }
            else -> if (MemoryStore.setImmortal(this@StarUpdateTask.context, this@StarUpdateTask.storeKey, this@StarUpdateTask.star.id,
                        !this@StarUpdateTask.star.immortal)
                ) {
                    (this@StarUpdateTask.onDone as d2.b_2).a(16)
                }
        }
    }
}
