/*
 * Draws a relationship summary card as one clickable column whose tap calls content. It is
 * stateless: day counts, stats, dates and the quote all arrive already computed, and the card only
 * formats them. isCompanionActive swaps several texts between a counting form and a
 * not-yet-started form. Sections with nothing to show are left out rather than shown empty.
 */
package app.chat.ui6

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.misatia.chat.data.CompanionStats
import com.misatia.chat.data.RelationshipProfile
import com.misatia.chat.data.RelationshipRules

/**
 * Content of the companion's relationship card: avatar and days together,
 * relationship type and stage, chat stats, upcoming dates and a quote.
 * The whole card is clickable.
 */
@Composable
fun ColumnScope.RelationshipProfileCard(
    content: () -> Unit,
    profile: RelationshipProfile,
    theme: AstroColors,
    text: String,
    isCompanionActive: Boolean,
    daysTogether: Int,
    birthday: String?,
    anniversary: String?,
    name: String,
    isHighlighted: Boolean,
    stats: CompanionStats,
    monthlyDaysLeft: Int,
    quote: String,
) {
    // Because clickable comes before padding, the 18dp padded margin is part of the tap target
    // too.
    Column(
        modifier = Modifier.clickable(onClick = content).padding(18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AvatarImage(name = name, size = 58f, isHighlighted = isHighlighted, isActive = isCompanionActive)
            Spacer(Modifier.size(14.dp))
            Column {
                Text(
                    text = name,
                    color = theme.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleLarge,
                )
                // When inactive, the header shows the not-started text, but the large Day number
                // below still shows daysTogether.
                Text(
                    text = if (isCompanionActive) "在一起的第 $daysTogether 天" else "还没有开始聊天",
                    modifier = Modifier.padding(top = 2.dp),
                    color = theme.textSecondary,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        // The chip and the text line appear only when the profile holds some data: a positive
        // createdAt, a positive intimacy, or at least one milestone. A profile with all three
        // empty hides both.
        if (profile.createdAt > 0L || profile.intimacy > 0 || profile.milestones.isNotEmpty()) {
            Spacer(Modifier.height(6.dp))
            // Any type other than family, friend or ambiguous falls back to the lover label.
            val label = when (profile.type) { "family" -> "家人"; "friend" -> "朋友"; "ambiguous" -> "暧昧"; else -> "恋人" }
            // The chip joins the label, the stage label from RelationshipRules, and the raw
            // intimacy. A mood suffix is added only when a recent offense is reported, and its
            // wording depends on whether lastOffenseStyle is "affectionate". For example, a friend
            // at intimacy 40 with no offense shows label, stage and 40.
            StatusChip(
                text = "$label · ${RelationshipRules.stageLabel(profile.type, profile.intimacy)} · ${profile.intimacy}" + if (RelationshipRules.isRecentlyOffended(profile)) { if (profile.lastOffenseStyle == "affectionate") " · 表面小情绪" else " · 有小情绪" } else "",
            )
            Spacer(Modifier.height(4.dp))
            // The text parameter is shown only inside this conditional block, so it is hidden for
            // an empty profile.
            Text(text = text, color = theme.textTertiary, style = MaterialTheme.typography.labelSmall)
        }
        Spacer(Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            Text(text = "Day", color = theme.textTertiary, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.size(8.dp))
            Text(
                text = daysTogether.toString(),
                color = theme.accent,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.displayLarge,
            )
        }
        Spacer(Modifier.height(4.dp))
        Text(
            text = if (isCompanionActive) "已陪伴你 $daysTogether 天" else "聊聊，才开始记录我们在一起的时光",
            color = theme.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(14.dp))
        // The stat values come straight from stats, with units added and no formatting of large
        // counts.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            StatItem(label = "聊天", value = "${stats.chatCount} 条")
            StatItem(label = "聊过", value = "${stats.chatDays} 天")
        }
        // The date row is drawn only if at least one of its items will appear, so no empty row or
        // stray spacer is left behind.
        if (isCompanionActive || birthday != null || anniversary != null) {
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (isCompanionActive) {
                    // A monthlyDaysLeft of zero or below reads as today. For example, 3 shows "还有
                    // 3 天".
                    DateItem(label = "每月纪念日", value = if (monthlyDaysLeft <= 0) "就是今天" else "还有 $monthlyDaysLeft 天")
                }
                // Birthday and anniversary strings are shown exactly as passed; null hides each
                // item.
                if (birthday != null) { DateItem(label = "生日", value = birthday) }
                if (anniversary != null) { DateItem(label = "纪念日", value = anniversary) }
            }
        }
        Spacer(Modifier.height(14.dp))
        Row(verticalAlignment = Alignment.Top) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.Chat,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = theme.textTertiary,
            )
            Spacer(Modifier.size(8.dp))
            // The quote is cut to 48 characters, and an ellipsis is added only when it was longer.
            // A 50-character quote shows its first 48 characters plus an ellipsis inside curly
            // quotes. maxLines of 2 can clip it further on narrow screens.
            Text(
                text = "\u201c" + (quote.take(48) + if (quote.length > 48) "\u2026" else "") + "\u201d",
                color = theme.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
