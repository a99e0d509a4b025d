package pointer

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * SettingsSyncCollector's hover loop: a mouse entering shows the tooltip [state], leaving dismisses
 * it. A block on the restricted AwaitPointerEventScope can only be a lambda with that receiver, so
 * the name makes one.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PointerEventBlock(scope: CoroutineScope, state: TooltipState, completion: Continuation<*>?): suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        if (event.changes[0].type == PointerType.Mouse) {
            when (event.type) {
                PointerEventType.Enter -> scope.launch { state.show(MutatePriority.UserInput) }
                PointerEventType.Exit -> state.dismiss()
            }
        }
    }
}
