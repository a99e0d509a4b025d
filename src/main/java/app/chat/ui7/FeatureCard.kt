package app.chat.ui7

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import app.backdrop.drawGlassPanel

/** A feature that is still coming (featureCardItem): its name and what it will do, marked 开发中; a tap runs [onClick]. */
@Composable
fun FeatureCard(title: String, description: String, onClick: () -> Unit) {
    val colors = astroColors()
    drawGlassPanel(RoundedCornerShape(20), Modifier.fillMaxWidth().padding(vertical = 4.dp), 0.24f, 0f, null) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, color = colors.textPrimary, fontWeight = FontWeight.Medium)
                Text(description, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            Text("开发中", color = colors.accent, style = MaterialTheme.typography.labelMedium)
        }
    }
}
