package app.chat.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

// LazyListScope's items and item as ChatListContent calls them, with its composable lambdas made
// by composableLambdaInstance.

fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }

fun LazyListScope.item(key: Any?, content: ComposableLambda) =
    item(key = key) { content.invoke(this, currentComposer, 0) }
