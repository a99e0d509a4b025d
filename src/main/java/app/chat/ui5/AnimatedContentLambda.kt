/*
 * Shows a loading placeholder while the boolean passed to the animated content is true, and the
 * chat input content otherwise.
 */
package app.chat.ui5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

fun animatedContentLambda(
    item: ChatItem,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    onValueChange: (Any?) -> Unit
): @Composable AnimatedContentScope.(Boolean) -> Unit = { loading ->
    if (loading) {
        LoadingPlaceholder()
    } else {
        ChatInputContent(item, text, enabled, onClick, onDismiss, onValueChange)
    }
}
