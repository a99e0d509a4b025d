@file:Suppress("ClassName")

// androidx.compose.ui.input.pointer under its shortened names: a0_2 and l0_2 are the pointer input
// scope a gesture handler runs in; q is its size packed as width (high) and height (low).
package i2

import androidx.compose.ui.input.pointer.PointerInputScope

typealias a0_2 = PointerInputScope
typealias l0_2 = PointerInputScope

val PointerInputScope.q: Long get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)

// The pointer names SettingsSyncCollector (material3's tooltip gestures) calls: n_2 PointerEventPass,
// o_2 the timeout of withTimeout (d), X awaitPointerEventScope, c() the view configuration and its
// long-press timeout, i the pointer's type as its number (1 touch, 2 mouse, 3 stylus, 4 eraser).
typealias n_2 = androidx.compose.ui.input.pointer.PointerEventPass
typealias o_2 = androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

suspend fun <R> PointerInputScope.X(block: suspend androidx.compose.ui.input.pointer.AwaitPointerEventScope.() -> R): R =
    awaitPointerEventScope(block)

fun androidx.compose.ui.input.pointer.AwaitPointerEventScope.c(): androidx.compose.ui.platform.ViewConfiguration = viewConfiguration

fun androidx.compose.ui.platform.ViewConfiguration.c(): Long = longPressTimeoutMillis

suspend fun <T> androidx.compose.ui.input.pointer.AwaitPointerEventScope.d(
    timeMillis: Long, block: suspend androidx.compose.ui.input.pointer.AwaitPointerEventScope.() -> T,
): T = withTimeout(timeMillis, block)

val androidx.compose.ui.input.pointer.PointerInputChange.i: Int
    get() = when (type) {
        androidx.compose.ui.input.pointer.PointerType.Touch -> 1
        androidx.compose.ui.input.pointer.PointerType.Mouse -> 2
        androidx.compose.ui.input.pointer.PointerType.Stylus -> 3
        androidx.compose.ui.input.pointer.PointerType.Eraser -> 4
        else -> 0
    }
