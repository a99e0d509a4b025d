@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// The runtime's MutableVector under the made-up name app/util/ComposeUtils.kt uses.
package vector

import androidx.compose.runtime.collection.MutableVector

typealias ObjectList<T> = MutableVector<T>

/** An empty vector over [content] (its capacity). */
fun <T> ObjectList(content: Array<T?>): MutableVector<T> = MutableVector(content, 0)

/** addAll(index, items), its arguments in R8's order. */
fun <T> MutableVector<T>.insertAll(items: List<T>, index: Int): Boolean = addAll(index, items)
