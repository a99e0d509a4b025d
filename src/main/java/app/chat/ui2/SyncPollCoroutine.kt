package app.chat.ui2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.isActive

// Notifies the observer on the first down and again once that pointer is no longer pressed.
suspend fun AwaitPointerEventScope.syncPollOnce(source: AwaitPointerEventScope, state: c0.s1_2) {
    // A down already consumed by another handler still starts tracking.
    val down = awaitFirstDown(requireUnconsumed = false)
    state.d()
    while (true) {
        val current = awaitPointerEvent(PointerEventPass.Main)
        // Only the first pointer counts, so lifting it ends the loop even if others stay pressed.
        // If this wait is cancelled, c is never called.
        if (!current.changes.any { e -> e.id == down.id && e.pressed }) break
    }
    state.c()
}

// Runs the body once per gesture while the context is active, waiting for all pointers to be up in between.
suspend fun AwaitPointerEventScope.runSyncCancellable(
    context: CoroutineContext,
    source: AwaitPointerEventScope,
    body: suspend AwaitPointerEventScope.() -> Unit
) {
    while (context.isActive) {
        try {
            body()
            q.i_2.j(this, PointerEventPass.Final)
        } catch (e: CancellationException) {
            // Cancellation while the context is still active is swallowed and the next gesture
            // awaited. Otherwise it propagates.
            if (!context.isActive) throw e
            q.i_2.j(this, PointerEventPass.Final)
        }
    }
}

// Yields the provider's values until it returns null.
suspend fun SequenceScope<Any?>.provideSyncProviders(provider: () -> Any?) {
    // The provider is called lazily, once per value plus once for the ending null.
    var item = provider.invoke()
    while (item != null) {
        yield(item)
        item = provider.invoke()
    }
}

suspend fun AwaitPointerEventScope.awaitFirstSync(ref: Ref.ObjectRef<Any?>, source: AwaitPointerEventScope, pass: PointerEventPass) {
    while (true) {
        val event = awaitPointerEvent(pass)
        if (event.changes.all { it.changedToUp() }) {
            ref.element = q.s1_2(event.changes[0])
            return
        }
        if (event.classification == 2) {
            ref.element = q.t1_2.a
            return
        }
        // Consumption by another handler, or a pointer leaving the bounds plus touch padding, ends
        // the wait.
        if (event.changes.any { it.isConsumed || it.isOutOfBounds(source.size, source.extendedTouchPadding) }) {
            ref.element = q.r1_2.a
            return
        }
        // A change consumed in the final pass cancels as well.
        val finalEvent = awaitPointerEvent(PointerEventPass.Final)
        if (finalEvent.changes.any { it.isConsumed }) {
            ref.element = q.r1_2.a
            return
        }
    }
}
