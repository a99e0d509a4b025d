package app.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.chat.ui5.ComposableItem
import app.chat.ui5.composeWith
import app.chat.ui5.showEmptyState

/** The chat list's item content under the name ChatListContent gives it. */
typealias MessageItemContent = ComposableItem

/** The chat list's item while there are no messages (kind 0): the empty state for [name]. */
class EmptyChatContent(val name: String, val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) { showEmptyState(name) }
}
