@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")

// navigation3's NavEntryDecorator under its shortened name, joined to the project's own copy of it
// (app.lifecycle2.Callback: callback = onPop, scope = the decorating composable), and the members
// of NavEntry that the decorating code (app.chat.ui3.RoomScreenLambda branch 2) calls.
package p4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.lifecycle2.NavEntry

typealias e_2 = app.lifecycle2.Callback

/** NavEntry(entry, content): a copy of [entry] (key, contentKey, metadata) with a new content. */
fun <T : Any> d_2(entry: NavEntry<T>, content: ComposableLambda): NavEntry<T> =
    NavEntry(entry) { k: T -> content.invoke(k, currentComposer, 1) }

/** Content() in the compiled form: renders the entry's content with the caller's composer. */
fun <T : Any> NavEntry<T>.a(composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { Content() }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
