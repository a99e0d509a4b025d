/*
 * Serves as a String callback that launches a RoomUpdateCoroutine in scope for each input without
 * waiting, passing kind 0 as 0 and mapping every other kind to 1.
 */
package app.chat.ui3

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatInputHandler(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val context: Context,
    private val target: Any?,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> scope.launch(block = RoomUpdateCoroutine(context, target, p1, 0))
            else -> scope.launch(block = RoomUpdateCoroutine(context, target, p1, 1))
        }
    }
}
