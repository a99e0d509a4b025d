package app.chat.ui3

import androidx.compose.runtime.Composer

/**
 * The entry content of a route whose screen lambda is not in the build yet: RouteContentFactory
 * keeps the route's branch (its original call in a comment) and the entry composes nothing.
 */
object ScreenNotInBuild : (Any?, Composer, Int) -> Unit {
    override fun invoke(key: Any?, composer: Composer, changed: Int) {}
}
