@file:Suppress("FunctionName", "ClassName")

// R8-shortened names of androidx.compose.runtime.internal (composable lambdas).
package i1

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** ComposableLambdaImpl, reached through its public interface. */
typealias g_2 = ComposableLambda

/** new ComposableLambdaImpl(key, tracked, block). */
fun g_2(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)
