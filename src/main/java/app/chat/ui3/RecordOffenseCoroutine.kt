/*
 * Coroutine body that records an offense of the detected level for a room through
 * RelationshipStore. Any exception from the write is caught and discarded, so the launching scope
 * is not failed by it.
 */
package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.OffenseDetector
import com.misatia.chat.data.RelationshipStore
import kotlinx.coroutines.CoroutineScope

class RecordOffenseCoroutine(
    val context: Context,
    val roomId: String,
    val result: OffenseDetector.Result
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            RelationshipStore.recordOffense(context, roomId, result.level)
        };
    }
}
