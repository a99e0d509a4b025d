package app.chat.ui3

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The create-group page's onCreate, as app.chat.ui2.DispatchLambda's kind 2 has it: launches the
 * create-room coroutine (i5.j1_2) with the entered name and picked member ids. Kept apart because
 * DispatchLambda's other eighteen kinds need classes the tree does not hold yet.
 */
class CreateRoomAction(
    val scope: CoroutineScope,
    val context: Context,
    val state: m1.t_2,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val name = p1 as String
        val memberIds = p2 as List<String>
        j8.w_2.t(scope, null, i5.j1_2(context, name, memberIds, state, null), 3)
        return Unit
    }
}
