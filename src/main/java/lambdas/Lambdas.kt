// Readable stand-in names for compose's composable lambdas: ComposableLambda is the runtime's own
// type; ComposableLambdas.create is rememberComposableLambda(key, tracked, block), as i1.m_2.d.
package lambdas

import androidx.compose.runtime.Composer

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdas {
    @JvmStatic
    fun create(key: Int, block: Any, composer: Composer): ComposableLambda = i1.m_2.d(key, block, composer)
}
