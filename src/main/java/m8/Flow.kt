@file:Suppress("ClassName", "UNCHECKED_CAST")

// R8-shortened names of kotlinx.coroutines.flow: e_2 is Flow, l0_2 MutableStateFlow (h = its
// updateState), c0_2 the FlowKt statics the code calls (i = first, b = MutableStateFlow(value),
// j = collectLatest). Decompiled state machines pass their continuation by hand, so the suspend
// ones also have that form.
package m8

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

typealias e_2 = Flow<Any?>
typealias l0_2 = MutableStateFlow<Any?>

/** StateFlowImpl.updateState(expected, value): a null expected value sets it unconditionally. */
fun <T> MutableStateFlow<T>.h(expected: Any?, value: T): Boolean =
    if (expected == null) {
        this.value = value
        true
    } else {
        compareAndSet(expected as T, value)
    }

private fun callSuspend(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

object c0_2 {
    /** first(flow). */
    @JvmStatic
    @JvmName("firstSuspend")
    suspend fun i(flow: Flow<*>): Any? = flow.first()

    @JvmStatic
    fun i(flow: Flow<*>, continuation: Continuation<*>): Any? = callSuspend(continuation) { flow.first() }

    /** MutableStateFlow(value). */
    @JvmStatic
    fun b(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)

    /** collectLatest(flow, action). */
    @JvmStatic
    @JvmName("collectLatestSuspend")
    suspend fun j(flow: Flow<*>, action: Function2<*, *, *>) =
        (flow as Flow<Any?>).collectLatest(action as suspend (Any?) -> Unit)

    @JvmStatic
    fun j(flow: Flow<*>, action: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { j(flow, action) }
}
