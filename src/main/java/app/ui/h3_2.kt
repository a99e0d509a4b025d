@file:Suppress("ClassName", "UNCHECKED_CAST")

package app.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** TapGestureDetectorKt under its shortened name (foundation's tap gestures). */
object h3_2 {
    /**
     * detectTapGestures(onDoubleTap, onLongPress, onTap) with the caller's continuation; R8 dropped
     * onPress (no action), and the mask's defaults are the nulls passed.
     */
    @JvmStatic
    fun d(
        scope: PointerInputScope, onDoubleTap: Function1<*, *>?, onLongPress: Function1<*, *>?, onTap: Function1<*, *>?,
        continuation: Continuation<*>, mask: Int,
    ): Any? = (suspend {
        scope.detectTapGestures(
            onDoubleTap = onDoubleTap as ((Offset) -> Unit)?, onLongPress = onLongPress as ((Offset) -> Unit)?,
            onTap = onTap as ((Offset) -> Unit)?,
        )
    }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    // The two waits are values of extension type, so that the tooltip's gesture block, restricted to
    // its AwaitPointerEventScope, may call them as h3_2.c(this) and h3_2.h(this, pass).

    /** awaitFirstDown in the Initial pass (R8 folded the pass the tooltip code gives it into the call). */
    val c: suspend AwaitPointerEventScope.() -> PointerInputChange = { awaitFirstDown(pass = PointerEventPass.Initial) }

    /** waitForUpOrCancellation(pass). */
    val h: suspend AwaitPointerEventScope.(PointerEventPass) -> PointerInputChange? = { pass -> waitForUpOrCancellation(pass) }
}
