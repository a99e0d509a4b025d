package i5

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat.ui3.createRoomCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The create-room coroutine in the launch form (context, name, memberIds, back stack, completion)
 * that the create-group page's onCreate hands to j8.w_2.t: it runs createRoomCoroutine.
 */
@Suppress("ClassName", "UNCHECKED_CAST")
class j1_2(
    val context: Context,
    val name: String,
    val memberIds: List<String>,
    val state: m1.t_2,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { createRoomCoroutine(context, name, memberIds, state as SnapshotStateList<Any>) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
