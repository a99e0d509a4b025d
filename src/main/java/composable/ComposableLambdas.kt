// Made-up readable name (package composable) for rememberComposableLambda (i1.m_2.d).
package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda = i1.m_2.d(key, block, composer)
}
