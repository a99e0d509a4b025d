@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")

// navigation3's NavEntry under its shortened name, joined to the project's own copy of it
// (app.lifecycle2.NavEntry).
package p4

import androidx.compose.runtime.Composable
import app.lifecycle2.NavEntry

typealias d_2<T> = NavEntry<T>

/** NavEntry(key, content): the content is a composable lambda taking the key. */
fun <T : Any> d_2(key: T, content: Any): NavEntry<T> = NavEntry(key, content as @Composable (T) -> Unit)
