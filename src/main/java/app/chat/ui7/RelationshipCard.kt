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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import com.misatia.chat.data.RelationshipProfile
import com.misatia.chat.data.RelationshipStore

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

/**
 * The persona editor's relationship row (PersonaEditorContent's item after the nickname; [kind] 1):
 * the relationship with [personaId] as the relationship store knows it.
 */
class RelationshipCard(private val palette: AstroColors, private val personaId: String, private val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The relationship is read once per persona. Chat-driven changes appear only after the
        // selection changes or the screen is recreated.
        val profile: RelationshipProfile? = remember(personaId) {
            RelationshipStore.snapshot(personaId)
        }
        val relationText = if (profile != null) {
            // A profile counts as "friend" only if its type is neither lover nor ambiguous and
            // intimacy is under 60. Type "friend" at intimacy 75 therefore shows the lover text. Type
            // "lover" at intimacy 10 does as well.
            if (profile.type != "lover" && profile.type != "ambiguous" && profile.intimacy < 60) {
                "朋友 · 随聊天自动成长"
            } else {
                "恋人 · 亲密度 ${profile.intimacy}/100 · 随聊天自动成长"
            }
        } else {
            "恋人（默认）"
        }
        relationshipRow(palette, relationText)(scope)
    }
}
