package gestures

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation

/**
 * The long-press wait of SettingsSyncCollector (kind 1): the up (or null on cancel) of the pressed
 * pointer, seen in [pass]. A block on the restricted AwaitPointerEventScope can only be a lambda
 * with that receiver, so the name makes one.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PassWaitBlock(pass: PointerEventPass, completion: Continuation<*>?, kind: Int): suspend AwaitPointerEventScope.() -> PointerInputChange? =
    { waitForUpOrCancellation(pass) }
