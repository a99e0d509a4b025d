@file:Suppress("ClassName", "UNCHECKED_CAST")

// R8-shortened names of kotlinx.coroutines. u_2 is CoroutineScope; w_2 holds the builders R8
// merged (launch, withContext, delay, withTimeoutOrNull, SupervisorJob, CoroutineScope(),
// coroutineScope, Job lookup); g0_2 is Dispatchers. Decompiled state machines call the suspend
// builders with their continuation passed by hand, so each of those also has that form.
package j8

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

typealias u_2 = CoroutineScope
typealias w0_2 = Job
typealias g_2 = kotlinx.coroutines.CancellableContinuation<Any?>

/** Calls a suspend block with a continuation passed by hand, as compiled code does. */
private fun callSuspend(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

object w_2 {
    /**
     * launch$default(scope, context, block, mask): mask bit 0 leaves the context out, bit 1 the
     * start. R8 dropped the start argument; where it was given (mask 1, the gesture code's
     * launches), it is CoroutineStart.UNDISPATCHED.
     */
    @JvmStatic
    fun t(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED,
            block as suspend CoroutineScope.() -> Unit,
        )

    /** launch$default as Kotlin callers call it, with a suspend block of the project's own. */
    @JvmStatic
    @JvmName("launchBlock")
    fun t(scope: CoroutineScope, context: CoroutineContext?, block: suspend (CoroutineScope) -> Any?, mask: Int): Job =
        t(scope, context, block as Function2<*, *, *>, mask)

    /** withContext(context, block). */
    @JvmStatic
    @JvmName("withContextSuspend")
    suspend fun C(context: CoroutineContext, block: Function2<*, *, *>): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun C(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { C(context, block) }

    /** delay(timeMillis). */
    @JvmStatic
    @JvmName("delaySuspend")
    suspend fun h(timeMillis: Long) = delay(timeMillis)

    @JvmStatic
    fun h(timeMillis: Long, continuation: Continuation<*>): Any? = callSuspend(continuation) { delay(timeMillis) }

    /** withTimeoutOrNull(timeMillis, block). */
    @JvmStatic
    @JvmName("withTimeoutOrNullSuspend")
    suspend fun D(timeMillis: Long, block: Function2<*, *, *>): Any? =
        withTimeoutOrNull(timeMillis, block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun D(timeMillis: Long, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { D(timeMillis, block) }

    /** coroutineScope(block). */
    @JvmStatic
    @JvmName("coroutineScopeSuspend")
    suspend fun g(block: Function2<*, *, *>): Any? = coroutineScope(block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun g(block: Function2<*, *, *>, continuation: Continuation<*>): Any? = callSuspend(continuation) { g(block) }

    /** SupervisorJob(). */
    @JvmStatic
    fun c(): CompletableJob = SupervisorJob()

    /** CoroutineScope(context). */
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /** The Job of a context. */
    @JvmStatic
    fun m(context: CoroutineContext): Job = context.job
}

/** Dispatchers: a is Dispatchers.Default. */
object g0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}

/** CoroutineDispatcher (the element its context key looks for). */
typealias q_2 = CoroutineDispatcher
