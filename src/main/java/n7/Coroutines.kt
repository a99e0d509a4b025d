@file:Suppress("ClassName", "FunctionName")

// R8-shortened names of kotlin.coroutines: c_2 is Continuation, h_2 CoroutineContext, b_2 builds a
// CombinedContext (its arguments come element first, then the context to its left).
package n7

import kotlin.coroutines.CoroutineContext

typealias c_2 = kotlin.coroutines.Continuation<Any?>
typealias h_2 = CoroutineContext

/** CombinedContext(left, element): the library class is internal, so CombinedContexts builds it. */
fun b_2(element: CoroutineContext, left: CoroutineContext): CoroutineContext =
    CombinedContexts.of(left, element as CoroutineContext.Element)
