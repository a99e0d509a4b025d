package app.chat.ui7

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors

// Body of the GlassCard holding the AI comment.
internal fun aiCommentCard(
    config: AstroColors,
    label: String,
): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(horizontal = 18.dp, vertical = 16.dp)) {
        // A fixed caption in the tertiary color sits above the comment. Only label changes between
        // cards.
        Text(
            "AI \u8bc4\u8bed",
            color = config.textTertiary,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(Modifier.height(6.dp))
        // The comment has no line limit, so long text wraps and grows the card's height.
        Text(
            label,
            color = config.textPrimary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Caption on the left, value right-aligned. Only label varies per row.
 */
internal fun relationshipRow(
    config: AstroColors,
    label: String,
): @Composable LazyItemScope.() -> Unit = {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        // weight(1f) gives the caption all spare width, pushing label to the row's right edge.
        Text(
            "\u5173\u7cfb\u4e0e\u4eb2\u5bc6\u5ea6",
            Modifier.weight(1f),
            color = config.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            label,
            color = config.textPrimary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

// Status line: labels starting with "\u5df2" use the success color, all others the danger color.
internal fun statusItem(
    label: String,
    config: AstroColors,
): @Composable LazyItemScope.() -> Unit = {
    Text(
        label,
        color = if (label.startsWith("\u5df2")) config.success else config.danger,
        style = MaterialTheme.typography.labelSmall,
    )
}
