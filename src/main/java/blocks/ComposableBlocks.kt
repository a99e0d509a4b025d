@file:Suppress("FunctionName")

// androidx.compose.runtime.internal's composable lambdas under the readable made-up names
// (package blocks) the profile list's items use.
package blocks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** ComposableLambdaImpl, reached through its public interface. */
typealias ComposableBlock = ComposableLambda

/** new ComposableLambdaImpl(key, tracked, block). */
fun ComposableBlock(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)

object ComposableBlocks {
    /** rememberComposableLambda(key, tracked = true, block). */
    @JvmStatic
    fun rememberBlock(key: Int, block: Any, composer: Composer): ComposableLambda = i1.m_2.d(key, block, composer)
}
