@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")

// navigation3's NavEntry under its shortened name, joined to the project's own copy of it
// (app.lifecycle2.NavEntry).
package p4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.lifecycle2.NavEntry

typealias d_2<T> = NavEntry<T>

/** NavEntry(key, content): the content is a composable lambda taking the key. */
fun <T : Any> d_2(key: T, content: Any): NavEntry<T> =
    // A ComposableLambda is also a Function2, which Kotlin's cast to a one-argument composable
    // rejects, so it is called through its three-argument invoke.
    if (content is ComposableLambda) NavEntry(key) { k: T -> content.invoke(k, currentComposer, 1) }
    else NavEntry(key, content as @Composable (T) -> Unit)
