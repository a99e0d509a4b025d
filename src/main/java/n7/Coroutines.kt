@file:Suppress("FunctionName")

// R8-shortened name from kotlin.coroutines.
package n7

import kotlin.coroutines.CoroutineContext

/** new CombinedContext(left, element), with the element first as R8 left the calls. */
fun b_2(element: CoroutineContext.Element, left: CoroutineContext): CoroutineContext = CombinedContexts.of(left, element)
