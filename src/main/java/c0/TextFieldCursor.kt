@file:Suppress(
    "ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE",
    "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE",
)

// Foundation text-field internals under their shortened names: TextFieldCursorKt.cursor's body,
// which R8 merged into ComposeContentLambda kind 0 (foundation 1.9.1's own code; its internal
// classes are reached with the compiler's visibility checks suppressed).
package c0

import androidx.compose.foundation.text.input.internal.CursorAnimationState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** LegacyTextFieldState; b() = hasFocus. */
typealias i1_2 = androidx.compose.foundation.text.LegacyTextFieldState

fun i1_2.b(): Boolean = hasFocus

/**
 * The cursor's blink effect (LaunchedEffect block, kind 0): shows the cursor and animates its blink
 * until the effect is cancelled.
 */
class u1_2(val cursorAnimation: CursorAnimationState, completion: Continuation<*>?, val kind: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val blink: suspend () -> Unit = { cursorAnimation.snapToVisibleAndAnimate() }
        return blink.startCoroutineUninterceptedOrReturn(completion)
    }
}
