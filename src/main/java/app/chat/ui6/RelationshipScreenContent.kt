/*
 * Renders the relationship panel as composables emitted straight into the caller's layout: a
 * heading, the temper label, a relationship-type chip row, the stage label and hint from
 * RelationshipRules, a warning after a recent offense, an intimacy bar and a milestone list.
 * Nearly everything reads one snapshot of profileState. Chip taps launch RelationshipStore.setType
 * on the given scope with the given context and label. Nothing here writes profileState, so the
 * screen changes only when the caller puts a new profile into that state.
 */
package app.chat.ui6

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.misatia.chat.data.EmotionProfile
import com.misatia.chat.data.RelationshipProfile
import com.misatia.chat.data.RelationshipRules
import com.misatia.chat.data.RelationshipStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Has no container of its own, so how its texts, rows and spacers are arranged depends on the
 * layout that calls it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RelationshipScreenContent(
    colors: AstroColors,
    emotionProfile: EmotionProfile,
    profileState: MutableState<RelationshipProfile>,
    scope: CoroutineScope,
    context: Context,
    label: String,
) {
    Text(
        "我们的关系",
        color = colors.textPrimary,
        style = MaterialTheme.typography.labelMedium
    )
    Text(
        "脾气：${emotionProfile.label}",
        color = colors.textPrimary,
        modifier = Modifier.padding(top = 4.dp),
        style = MaterialTheme.typography.labelSmall
    )
    Spacer(Modifier.height(10.dp))
    // Read once so the chips, stage texts, offense check, intimacy text and milestones all
    // describe the same profile during this composition.
    val currentRelationship = profileState.value
    // Relationship type selector
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each pair is the stored type key and its shown name. A chip is selected only when the
        // profile's type equals its key exactly, so an unknown stored type leaves every chip
        // unselected.
        listOf(
            "lover" to "恋人",
            "friend" to "朋友",
            "family" to "家人",
            "ambiguous" to "暧昧"
        ).forEach { (key, name) ->
            FilterChip(
                selected = currentRelationship.type == key,
                onClick = { scope.launch { RelationshipStore.setType(context, label, key) } },
                label = { Text(name) }
            )
        }
    }
    Spacer(Modifier.height(14.dp))
    Text(
        RelationshipRules.stageLabel(currentRelationship.type, currentRelationship.intimacy),
        color = colors.accent,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.headlineMedium
    )
    Text(
        RelationshipRules.stageHint(currentRelationship.type, currentRelationship.intimacy),
        color = colors.textSecondary,
        modifier = Modifier.padding(top = 4.dp),
        style = MaterialTheme.typography.bodySmall
    )
    // Keeps the offense values scoped to this block. The warning appears only while
    // RelationshipRules reports a recent offense.
    run {
        val recentOffense = RelationshipRules.isRecentlyOffended(currentRelationship)
        if (recentOffense) {
            val style = currentRelationship.lastOffenseStyle
            // Picks a warning from the last offense style. Any style not listed, including null,
            // falls to the general hint.
            val hint = when (style) {
                "stoic" -> "TA 有点冷淡，但没真往心里去"
                "affectionate" -> "TA 表面有小情绪，其实没真生气，哄两句就好"
                "sensitive" -> "TA 真的生气了，可能需要认真道歉"
                else -> "TA 还有点小情绪，哄哄就好了"
            }
            Text(
                hint,
                color = colors.warning,
                modifier = Modifier.padding(top = 6.dp),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    Spacer(Modifier.height(12.dp))
    // The lambda reads profileState again each time the bar draws rather than the snapshot above.
    // Dividing by 100f turns the intimacy score into a fraction of the bar, so an intimacy of 45
    // fills 0.45.
    LinearProgressIndicator(
        progress = { profileState.value.intimacy / 100f },
        modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp))
    )
    Spacer(Modifier.height(6.dp))
    Text(
        "亲密度 ${currentRelationship.intimacy}/100",
        color = colors.textPrimary,
        style = MaterialTheme.typography.labelSmall
    )
    Spacer(Modifier.height(12.dp))
    Text("里程碑", color = colors.textPrimary, style = MaterialTheme.typography.labelMedium)
    Spacer(Modifier.height(6.dp))
    // With no milestones, a single placeholder line is shown instead of the list.
    if (currentRelationship.milestones.isEmpty()) {
        Text(
            "从第一句开始，我会一点点记住我们",
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodySmall
        )
    } else {
        // Takes the first six in stored order and then reverses them. With eight milestones,
        // entries 0 to 5 are shown as 5, 4, 3, 2, 1, 0, and entries 6 and 7 are never shown.
        currentRelationship.milestones.take(6).reversed().forEach { m ->
            Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // An 8dp accent dot, clipped to a circle, marks each milestone.
                Box(Modifier.size(8.dp).clip(CircleShape).background(colors.accent))
                Spacer(Modifier.width(10.dp))
                Column {
                    Text(
                        m.title,
                        color = colors.primary,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        m.text,
                        color = colors.textPrimary,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}
