@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package callbacks

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

/**
 * A no-argument lambda class R8 merged; app/util/ComposeUtils.kt builds its kind 24, the lazy
 * list's content snapshot: the latest content block run into a new LazyListIntervalContent.
 */
class ScrollSetter(private val kind: Int, private val content: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        24 -> LazyListIntervalContent((content as State<*>).value as LazyListScope.() -> Unit)
        else -> throw IllegalArgumentException("ScrollSetter kind $kind")
    }
}
